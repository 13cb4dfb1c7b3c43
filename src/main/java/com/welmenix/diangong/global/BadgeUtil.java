/*
 * Puts a number on the launcher icon by broadcasting the count together with this package's name
 * and its launch activity's class name. Launchers that do not listen for this action ignore it.
 */
package com.welmenix.diangong.global;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

// 桌面图标角标：发送部分桌面（三星、LG、索尼等）接收的角标广播
public class BadgeUtil {
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launch intent, the class name is sent as an empty string.
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }
}
