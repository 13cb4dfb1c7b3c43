/*
 * Hands an apk download to the system DownloadManager: the constructor stores the context and
 * address, and intoDownloadManager builds and enqueues one request.
 */
package com.welmenix.diangong;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

// 把新版本apk交给系统DownloadManager下载，通知栏显示进度，完成后点击通知安装
public class DownLoadApkUtil {
    private Context context;
    private String url;

    public DownLoadApkUtil(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void intoDownloadManager() {
        // Request accepts only http or https addresses and throws IllegalArgumentException for any
        // other.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("找电工");
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The target is diangong.apk in this app's external files Downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "diangong.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
