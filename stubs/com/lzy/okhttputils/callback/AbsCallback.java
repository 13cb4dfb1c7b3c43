// Stand-in for OkHttpUtils by lzy (not served): turns the response into T (called off the main
// thread), then gets T on the main thread; a failed request, a status other than 2xx or a response
// that cannot be turned into T gets onError on the main thread instead.
package com.lzy.okhttputils.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T t);

    /** The response is null when none arrived. */
    public void onError(Request request, Response response, Exception e) {
    }
}
