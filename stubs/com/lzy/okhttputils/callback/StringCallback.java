// Stand-in for OkHttpUtils by lzy (not served): a callback that gets the response text.
package com.lzy.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
