// Stand-in for the ThinkAndroid HTTP client (not served): posts a form (multipart when files are put)
// through okhttp 3 to exactly the URL given and answers the handler on the main thread.
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncHttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void post(String url, RequestParams params, final AsyncHttpResponseHandler handler) {
        Request request = new Request.Builder().url(url).post(params.body()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String content = response.body().string();
                    if (response.isSuccessful()) {
                        answer(handler, content, null);
                    } else {
                        answer(handler, null, new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    answer(handler, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void answer(final AsyncHttpResponseHandler handler, final String content, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    handler.onSuccess(content);
                } else {
                    handler.onFailure(error);
                }
            }
        });
    }
}
