// Stand-in for the ThinkAndroid download manager (not served): downloads a URL through okhttp 3 into
// the root directory given (file name = the URL's last path segment) and reports progress, success
// or failure to the callback on the main thread.
package com.ta.util.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Progress is reported at most this often (ms), and once at the end. */
    private static final long PROGRESS_STEP = 200;

    private final String rootPath;
    private DownLoadCallback callback;

    private DownloadManager(String rootPath) {
        this.rootPath = rootPath;
    }

    public static DownloadManager getDownloadManager(String rootPath) {
        return new DownloadManager(rootPath);
    }

    public void setDownLoadCallback(DownLoadCallback callback) {
        this.callback = callback;
    }

    /** Starts downloading url; the callback set on this manager gets the progress. */
    public void addHandler(final String url) {
        final File file = new File(rootPath, url.substring(url.lastIndexOf('/') + 1));
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    file.getParentFile().mkdirs();
                    final long total = response.body().contentLength();
                    long done = 0;
                    long start = System.currentTimeMillis();
                    long last = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (now - last >= PROGRESS_STEP || done == total) {
                                last = now;
                                final long current = done;
                                final long speed = current * 1000 / Math.max(1, now - start);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onLoading(url, total, current, speed);
                                    }
                                });
                            }
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(url);
                        }
                    });
                } catch (IOException e) {
                    failed(url, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failed(final String url, final IOException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(url, e.toString());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
