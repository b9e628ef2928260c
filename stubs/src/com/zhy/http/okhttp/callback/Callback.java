/*
 * Stand-in for the okhttputils library's Callback, written from this app's calls: the request's
 * result is made from the response by parseNetworkResponse (on okhttp's thread), then onResponse
 * or onError is called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
