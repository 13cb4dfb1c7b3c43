package com.welmenix.diangong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;
import com.ta.util.download.DownloadManager;
import com.ta.util.http.AsyncHttpClient;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Api;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server's stand-in, reached through the proxy settings of the pom.
 * One sandbox for all tests (real pixels, for the start's picture), so that they share the one server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** What the server prints (its log), kept to read the SMS codes it sends. */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    static {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                log.write(b);
            }

            /** Whole writes go on whole, so that the console decodes a character's bytes together. */
            @Override
            public synchronized void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                log.write(b, off, len);
            }
        }, true));
    }

    /** The last SMS code the server sent to the phone, as its log shows it. */
    static String smsCode(String phone) throws Exception {
        waitFor(() -> log.toString("UTF-8").contains("SMS code for " + phone + ": "));
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** Stores the user record the way LoginActivity does after a successful login. */
    static void loginAs(String tel, String password, String type, String userid) {
        MethodTools.setSharePreference(RuntimeEnvironment.getApplication(), tel, password, type, userid);
    }

    /** Adds a user of the test's own to the server (password 123456), with the next free id. */
    static JsonObject newUser(String phone, String type) throws Exception {
        Api api = StubServer.start();
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(api.nextId("users")));
        user.addProperty("phone", phone);
        user.addProperty("password", MethodTools.md5("123456"));
        user.addProperty("type", type);
        user.addProperty("name", phone);
        api.table("users").add(user);
        return user;
    }

    /** Opens MainActivity as the given user, as LoginActivity does after logging in. */
    static MainActivity main(String tel, String type, String userid) {
        return app(tel, type, userid).get();
    }

    /** As main, with the controller that pauses, stops and destroys the screen. */
    static ActivityController<MainActivity> app(String tel, String type, String userid) {
        loginAs(tel, MethodTools.md5("123456"), type, userid);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the activity that the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from the server on other threads);
     * a condition that throws, on a view or popup not there yet, does not hold yet.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                last = notYet;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out", last);
    }

    /** Posts a form to the server's stand-in, as the app does, and answers its JSON. */
    static JsonObject post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.electrician.example/index.php/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The text the server answers at the address. */
    static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** Taps the grid's cell at the position as a user does: the cell must be on screen, with a size. */
    static void tap(GridView grid, int position) throws Exception {
        View cell = cell(grid, position);
        assertTrue("cell " + position + " has no size", cell.getWidth() > 0 && cell.getHeight() > 0);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    /** The grid's cell at the position, once the grid has laid it out on screen. */
    static View cell(GridView grid, int position) throws Exception {
        waitFor(() -> grid.getChildAt(position - grid.getFirstVisiblePosition()) != null);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /**
     * Saves a picture of one colour in the device's Pictures folder, for the PhotoPicker's stand-in to pick; all
     * have one time, so that it picks them in name order.
     */
    static Bitmap picture(String name, int colour) throws Exception {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(1700000000000L);
        return picture;
    }

    /** The picture the server holds at the address. */
    static Bitmap picture(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            byte[] bytes = response.body().bytes();
            Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertNotNull("no picture at " + url, picture);
            return picture;
        }
    }

    /** Waits until the view, drawn as on screen (its fade-in run), shows the picture's colour at its centre. */
    static void waitForPicture(View view, Bitmap picture) throws Exception {
        int want = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shown));
            int got = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(got) - Color.red(want)) < 24 && Math.abs(Color.green(got) - Color.green(want)) < 24
                    && Math.abs(Color.blue(got) - Color.blue(want)) < 24;
        });
    }

    /** The texts the view shows, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Until reachable(), the requests of the scheme ("http": cleartext, or "https") reach no server. */
    static void unreachable(String scheme) {
        System.setProperty(scheme + ".proxyPort", "1");
    }

    @After
    public void reachable() {
        System.setProperty("http.proxyPort", System.getProperty("stub.port"));
        System.setProperty("https.proxyPort", System.getProperty("stub.port"));
    }

    /** Closes the popup as the back key or a touch outside it does: the page it dimmed shows again. */
    static void back(Activity page) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(1f, page.findViewById(R.id.viewgroup).getAlpha(), 0f);
    }

    /** A loading dialog that a closed screen left showing goes with its test. */
    @After
    public void dismissLoading() {
        Dialogs.dismis();
    }

    /**
     * A test ends once the replies it asked for are in: the teardown drops them with the test, where one
     * that came later would be answered in the next test's start, before it has an application.
     */
    @After
    public void awaitReplies() throws Exception {
        OkHttpClient[] clients = {OkHttpUtils.getInstance().getOkHttpClient(),
                ReflectionHelpers.getStaticField(AsyncHttpClient.class, "CLIENT"),
                ReflectionHelpers.getStaticField(DownloadManager.class, "CLIENT")};
        long end = System.currentTimeMillis() + 10000;
        for (OkHttpClient client : clients) {
            while (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0
                    && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        }
    }

    /** Takes the step, which empties the list, and touches the list's first row while the server holds its answer. */
    static void beforeTheAnswer(ListView lv, Runnable step) throws Exception {
        synchronized (StubServer.start()) {
            step.run();
            assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getAdapter().getCount());
            touch(lv);
        }
        waitFor(() -> lv.getChildCount() > 0);
    }

    /** A finger rests on the list's first row below its headers, out of its buttons, and lifts. */
    static void touch(ListView lv) {
        long t = SystemClock.uptimeMillis();
        View row = lv.getChildAt(lv.getHeaderViewsCount());
        float y = row == null ? 2 : row.getTop() + 2;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 2, y, 0));
    }

    /**
     * A finger pulls the list's page down from its top, to refresh it. Robolectric draws no frames, so the end of the
     * spinner's move into place, which starts the refresh, is told to the spinner here as a frame would tell it.
     */
    static void pull(ListView lv) {
        ViewGroup page = (ViewGroup) lv.getParent();
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, 1 + i * 60, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, 601, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof ImageView) {
                ReflectionHelpers.callInstanceMethod(page.getChildAt(i), "onAnimationEnd");
            }
        }
    }
}
