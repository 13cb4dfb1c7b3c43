/*
 * One static ProgressDialog is shared by every screen. shows replaces it and dismis closes it.
 */
package com.welmenix.diangong.global;

import android.app.ProgressDialog;
import android.content.Context;

// 加载中的进度框，同一时间只显示一个
public class Dialogs {
    private static ProgressDialog dialog;

    public static void shows(Context context, String message) {
        // Closing the earlier dialog first stops a replaced dialog from staying on screen with no
        // reference left to close it.
        dismis();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismis() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
