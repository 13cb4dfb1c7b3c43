/*
 * Shows a full-screen welcome layout with no title bar; tapping its image switches the main screen
 * to tab 14 and closes this screen.
 */
package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends Activity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on MainActivity's static instance being set. meTabPage is written before
                // setSelect(14) runs, so both hold 14 at that point.
                MainActivity.instance.meTabPage = "14";
                MainActivity.instance.setSelect(14);
                finish();
            }
        });


    }

}
