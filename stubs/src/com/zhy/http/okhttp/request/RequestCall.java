/*
 * Stand-in for the okhttputils library's RequestCall, written from this app's calls: the timeouts
 * (milliseconds) and execute(callback). execute() runs the GET asynchronously on okhttp3, lets the
 * callback turn the response into its result on okhttp's thread, then calls onResponse or onError
 * on the main thread. A response whose code is not 2xx is an error.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Object tag;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(String url, Object tag) {
        this.url = url;
        this.tag = tag;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        this.readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        this.writeTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        // This is always 0 in the stub. The library's execute passes on the id set with id(..) on
        // the builder, and GetBuilder here has no such method.
        final int id = 0;
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).get();
            if (tag != null) {
                builder.tag(tag);
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A missing or malformed url reaches the callback's onError here, on the main thread.
            // The library instead throws at once, from build() or execute().
            deliverError(callback, null, e, id);
            return;
        }
        OkHttpClient client = OkHttpUtils.client();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call,
                                new IOException("request failed, response code: " + response.code()), id);
                        return;
                    }
                    final T result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, final Call call, final Exception e,
                                         final int id) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
