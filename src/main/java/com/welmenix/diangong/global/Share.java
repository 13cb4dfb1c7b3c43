/*
 * Sends a title and "text url" through the system share chooser. One lazily created instance
 * serves all callers.
 */
package com.welmenix.diangong.global;

import android.content.Context;
import android.content.Intent;

// 通过系统分享面板分享文字和链接
public class Share {
    private static Share instance;

    public static Share getInstance() {
        if (instance == null) {
            instance = new Share();
        }
        return instance;
    }

    public void showShare(Context context, String title, String titleUrl, String text, String imageUrl,
                          String url, String comment, String siteUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    // 帖子分享：text 为帖子的分享内容
    public void showShare1(Context context, String title, String titleUrl, String text, String imageUrl,
                           String url, String comment, String siteUrl) {
        // Post sharing takes exactly the same path as showShare.
        showShare(context, title, titleUrl, text, imageUrl, url, comment, siteUrl);
    }
}
