/*
 * Robolectric test checking that the package's launcher intent points at LoginActivity. It then
 * builds that activity, checks its texts and its phone and password fields, and draws its decor
 * view into a PNG in the working directory.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher intent opens the login screen; prints its texts and saves target/start.png. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        // The launcher component is resolved from the running app's manifest rather than named
        // directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        List<String> texts = texts(login);
        System.out.println("First screen: " + texts);
        assertTrue(texts.contains("登录"));
        assertNotNull(login.findViewById(R.id.et_Phone));
        assertNotNull(login.findViewById(R.id.et_Password));

        View screen = login.getWindow().getDecorView();
        // createBitmap throws when either size is zero, so this relies on setup having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the target path is relative to
            // the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
