package leica.team.zfam.hxsales.selector;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.selector.model.CityModel;
import leica.team.zfam.hxsales.selector.model.DistrictModel;
import leica.team.zfam.hxsales.selector.model.ProvinceModel;

/**
 * Read-only access to the bundled city database (res/raw/city), which MyApplication copies into the
 * app's database folder on every start.
 * <p>
 * Schema, as res/raw/city.db has it: province(id INTEGER, code TEXT, name TEXT),
 * city(id INTEGER, code TEXT, name TEXT, province_code TEXT), district(id INTEGER, code TEXT,
 * name TEXT, city_code TEXT). Cities hang on the province code and districts on the city code.
 * Rows come back in id order.
 */
public class CityDataHelper {

    public static final String DATABASE_NAME = "city.db";
    /**
     * Folder of the app's databases, with a trailing separator. Set from the context by
     * getInstance, so read it only after that call (MyApplication does).
     */
    public static String DATABASES_DIR;

    private static final String TABLE_PROVINCE = "province";
    private static final String TABLE_CITY = "city";
    private static final String TABLE_DISTRICT = "district";

    private static CityDataHelper instance;
    private final Context mContext;
    private String TAG = "HMall@CityDataHelper";

    private CityDataHelper(Context context) {
        mContext = context;
        DATABASES_DIR = context.getDatabasePath(DATABASE_NAME).getParent() + File.separator;
    }

    /**
     * One helper per application. A new application (a new process, or a new test) gets a new
     * helper, so DATABASES_DIR always points into the current app's data folder.
     */
    public static synchronized CityDataHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.mContext != app) {
            instance = new CityDataHelper(app);
        }
        return instance;
    }

    /**
     * Copies the stream to dir/fileName, replacing any earlier copy, and closes the stream. Returns
     * false, after logging, when the copy fails; a half-written file is deleted.
     */
    public boolean copyFile(InputStream in, String fileName, String dir) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "copyFile   cannot create " + dir);
            closeQuietly(in);
            return false;
        }
        File target = new File(folder, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile   failed: " + e.getMessage());
            closeQuietly(out);
            out = null;
            target.delete();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * Opens the copied database read-only. The caller closes it.
     */
    public SQLiteDatabase openDataBase() {
        String path = new File(DATABASES_DIR, DATABASE_NAME).getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * All provinces.
     */
    public List<ProvinceModel> getProvince() {
        List<ProvinceModel> list = new ArrayList<>();
        SQLiteDatabase db = openDataBase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_PROVINCE, new String[]{"id", "code", "name"}, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                ProvinceModel model = new ProvinceModel();
                model.setId(cursor.getInt(0));
                model.setCode(cursor.getString(1));
                model.setName(cursor.getString(2));
                list.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Cities of one province, by the province's code (e.g. "440000").
     */
    public List<CityModel> getCityByProvinceCode(String provinceCode) {
        List<CityModel> list = new ArrayList<>();
        SQLiteDatabase db = openDataBase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_CITY, new String[]{"id", "code", "name", "province_code"}, "province_code = ?",
                    new String[]{provinceCode}, null, null, "id");
            while (cursor.moveToNext()) {
                CityModel model = new CityModel();
                model.setId(cursor.getInt(0));
                model.setCode(cursor.getString(1));
                model.setName(cursor.getString(2));
                model.setProvinceCode(cursor.getString(3));
                list.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Districts of one city, by the city's code (e.g. "440100").
     */
    public List<DistrictModel> getDistrictByCityCode(String cityCode) {
        List<DistrictModel> list = new ArrayList<>();
        SQLiteDatabase db = openDataBase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_DISTRICT, new String[]{"id", "code", "name", "city_code"}, "city_code = ?",
                    new String[]{cityCode}, null, null, "id");
            while (cursor.moveToNext()) {
                DistrictModel model = new DistrictModel();
                model.setId(cursor.getInt(0));
                model.setCode(cursor.getString(1));
                model.setName(cursor.getString(2));
                model.setCityCode(cursor.getString(3));
                list.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }
}
