/*
 * Application class that stores itself in a static field, hands the raw city resource to
 * CityDataHelper on every launch, and calls setUMSDK only when the saved privacy value is exactly
 * 2.
 */
package leica.team.zfam.hxsales.selector;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import java.io.InputStream;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.SPUtil;

public class MyApplication extends MultiDexApplication {
    public static String DATA_PATH;
    private static MyApplication instance;
    private CityDataHelper dataHelper;

    private String TAG = "HMall@MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getApplication returns this instance for the rest of the process;
        // before onCreate runs, it returns null.
        instance = this;

        int agreed = 0;

        agreed = SPUtil.getIntegerByKey(this, "isPrivacyTip");

        //create DB
        dataHelper = CityDataHelper.getInstance(this);
        InputStream in = this.getResources().openRawResource(R.raw.city);
        dataHelper.copyFile(in, CityDataHelper.DATABASE_NAME, CityDataHelper.DATABASES_DIR);

        // Any other stored value, such as 1, skips the SDK call.
        if (agreed == 2) {

            Log.d(TAG, "  agreed == " + agreed);

            setUMSDK(getApplicationContext());

        }

    }


    public static void setUMSDK(Context context) {

        Log.d("HMall@MyApplication", "  setUMInit ");

    }

    public static MyApplication getApplication() {
        return instance;
    }

}
