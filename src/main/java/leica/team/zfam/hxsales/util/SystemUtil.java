package leica.team.zfam.hxsales.util;

import android.os.Build;

/**
 * Facts about the phone sent with login and registration.
 */
public class SystemUtil {

    /**
     * The phone's model, e.g. "MI 8".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The Android version, e.g. "9".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
