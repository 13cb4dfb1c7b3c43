/*
 * Adjusts an activity for translucent system bars on Android 4.4 and later: transparency makes the
 * status and navigation bars translucent, and height enlarges a header view to 70dp. Both methods
 * do nothing on older versions.
 */
package com.welmenix.diangong.global;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Statusbars {
    public static void transparency(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public static void height(Activity activity, RelativeLayout topheight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final float scale = activity.getResources().getDisplayMetrics().density;
            // Converts 70dp to pixels with rounding: at density 3.0, 70*3+0.5 = 210.5, which the
            // cast turns into 210.
            int mheight = (int) (70 * scale + 0.5f);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topheight.getLayoutParams(); //取控件topheight当前的布局参数
            linearParams.height = mheight;// 控件的高强制设成70dp
            topheight.setLayoutParams(linearParams); //使设置好的布局参数应用到控件topheight
        }
    }
}
