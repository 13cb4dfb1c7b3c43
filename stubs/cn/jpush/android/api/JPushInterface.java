// Stand-in for the JPush SDK (not served): there is no push service; setAlias keeps the alias in the
// SharedPreferences "jpush" (key "alias") and answers success (0) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
