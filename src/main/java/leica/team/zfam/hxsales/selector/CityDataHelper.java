package leica.team.zfam.hxsales.selector;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled city database (res/raw/city): MyApplication copies it into the app's database
 * folder on every start. Its tables: province(id, code, name), city(id, code, name,
 * province_code), district(id, code, name, city_code).
 */
public class CityDataHelper {

    public static final String DATABASE_NAME = "city.db";
    /**
     * Folder of the app's databases, with a trailing separator. Set from the context by
     * getInstance, so read it only after that call (MyApplication does).
     */
    public static String DATABASES_DIR;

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
