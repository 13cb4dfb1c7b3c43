// Stand-in for OkHttpUtils by lzy (not served): turns the response into T (called off the main
// thread), then gets T on the main thread.
package com.lzy.okhttputils.callback;

import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T t);
}
