/*
 * Wraps one private shared preferences file with static helpers that store and read strings and
 * integers by key. Each call reopens the same file by name.
 */
package leica.team.zfam.hxsales.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 操作SharedPreferences文件的工具类 */
public class SPUtil {
    //存string类
    public static void putStringContent(Context context, String key,
                                        String value) {
        SharedPreferences sp = context.getSharedPreferences("lgsforce",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    //根据key取string的值
    public static String getStringByKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("lgsforce",
                Context.MODE_PRIVATE);
        // Returns null when the key has never been stored.
        return sp.getString(key, null);
    }

    //存integer的值
    public static void putIntegerContent(Context context, String key,
                                         int value) {
        SharedPreferences sp = context.getSharedPreferences("lgsforce",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // Same synchronous commit as the string setter.
        editor.commit();
    }

    //根据key取integer的值
    public static int getIntegerByKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("lgsforce",
                Context.MODE_PRIVATE);
        // Returns 0 for a missing key, so a stored 0 and an absent key look the same.
        return sp.getInt(key, 0);
    }

}
