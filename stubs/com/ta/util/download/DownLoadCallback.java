// Stand-in for the ThinkAndroid download manager (not served): the progress and end of a download,
// called on the main thread. Sizes are in bytes, speed in bytes per second.
package com.ta.util.download;

public class DownLoadCallback {

    public void onLoading(String url, long totalSize, long currentSize, long speed) {
    }

    public void onSuccess(String url) {
    }

    public void onFailure(String url, String strMsg) {
    }
}
