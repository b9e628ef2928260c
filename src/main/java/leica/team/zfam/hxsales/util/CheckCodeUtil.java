package leica.team.zfam.hxsales.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public class CheckCodeUtil {
    private static long lastClickTime;

    /**
     * 检测版本是否最新
     *
     * @param code1 required version code
     * @param code2 current version code
     * @return true if the current version is outdated
     */
    public static boolean checkCode(Context context, int code1, int code2) {
        // Equal codes count as current; only a strictly higher required code shows the toast and
        // returns true.
        if (code1 > code2) {
            Toast.makeText(context, "当前不是最新版本，请到应用商店或者应用宝下载最新版本", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * 方法描述：判断是否是快速点击
     *
     * @return boolean
     * double click prevent
     */
    public static boolean checkDoubleClick() {
        boolean ret = false;
        long now_time = SystemClock.uptimeMillis();
        // The 500 ms window is shared by all callers, and a rejected click does not reset it. E.g.
        // last 1000, now 1400 gives true; now 1501 gives false.
        if (lastClickTime < now_time - 500L) {
            lastClickTime = now_time;

        } else {
            ret = true;
        }
        return ret;
    }
}
