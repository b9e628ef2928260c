/*
 * Stores and reads string and int values in one private SharedPreferences file named by globle.
 * Each call opens that file through the given Context, so no setup is needed, and all four methods
 * share the same keys.
 */
package com.tencent.liteav.demo.player.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    public static final String globle = "lgsforce";
    public static void putStringContent(Context ctx,String key, String values) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                globle, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, values);
        // commit writes synchronously and blocks the calling thread until the disk write ends. Its
        // boolean result is not checked.
        editor.commit();
    }

    public static String getStringByKey(Context ctx,String key) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                globle, Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return sharedPreferences.getString(key, null);
    }

    public static void putIntegerContent(Context ctx,String key, int values) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                globle, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, values);
        // commit blocks until the value is on disk, the same as in putStringContent.
        editor.commit();
    }

    public static int getIntegerByKey(Context ctx,String key) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                globle, Context.MODE_PRIVATE);
        // Returns 0 when the key is absent, which cannot be told apart from a stored 0. It throws
        // ClassCastException if the key holds a non-int value.
        return sharedPreferences.getInt(key, 0);
    }
}
