/*
 * Stand-in for the okhttputils library's OkHttpUtils, written from this app's calls
 * (OkHttpUtils.get().url(..).tag(..).build().connTimeOut(..)...execute(callback)). It hands the
 * request on to one shared okhttp3 OkHttpClient and delivers the callback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;

    private OkHttpUtils() {
    }

    /** Starts a GET request. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The shared client the requests start from. */
    public static OkHttpClient client() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** Runs r on the main thread. */
    public static void runOnMain(Runnable r) {
        if (mainHandler == null) {
            synchronized (OkHttpUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(r);
    }
}
