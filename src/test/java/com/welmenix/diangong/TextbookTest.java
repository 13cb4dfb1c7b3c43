package com.welmenix.diangong;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmenix.diangong.global.GlobalBaseData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Api;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The textbook page (home page's 教材区 button): documents and videos lists, each row opening its H5 page. */
public class TextbookTest extends AppTest {

    private ActivityController<MainActivity> app;
    private MainActivity main;

    /** Opens page 7 with the home page's button and answers the list of the given tab (0 documents, 1 videos). */
    private ListView list(int tab) throws Exception {
        app = app("13800000001", "1", "1");
        main = app.get();
        main.mTab00.getView().findViewById(R.id.llt5).performClick();
        waitFor(() -> main.mTab07 != null && main.mTab07.isVisible());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.mTab07.getView().findViewById(R.id.tl)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        Fragment fragment = main.mTab07.getChildFragmentManager().getFragments().get(tab);
        ListView lv = fragment.getView().findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        return lv;
    }

    private String openRow(ListView lv, int position) throws Exception {
        lv.performItemClick(lv.getChildAt(position), position, position);
        Activity page = next(main);
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void documentsListOpensTheArticlePage() throws Exception {
        ListView lv = list(0);
        assertEquals(6, lv.getCount());
        List<String> texts = texts(lv);
        assertTrue(texts.contains("家庭电路安装规范"));
        assertTrue(texts.contains("漏电保护器的选用"));
        assertEquals(GlobalBaseData.ARTICLE_H5 + "7", openRow(lv, 1));
    }

    @Test
    public void videosListOpensTheVideoPage() throws Exception {
        ListView lv = list(1);
        assertEquals(3, lv.getCount());
        assertTrue(texts(lv).contains("灯具安装实操"));
        assertEquals(GlobalBaseData.VIDEO_H5 + "2", openRow(lv, 1));
    }

    /** Scrolling to the last row loads the next page; past the end nothing is added. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ListView lv = list(0);
        drag(lv);
        waitFor(() -> lv.getCount() == 8);
        drag(lv);
        waitFor(() -> lv.getLastVisiblePosition() == 7);
        assertEquals("接地与接零", texts(lv.getChildAt(lv.getChildCount() - 1)).get(0));
        drag(lv);
        waitFor(() -> true);
        assertEquals(8, lv.getCount());
    }

    /** A page that fails to come (the server is down) comes with the next scroll to the end. */
    @Test
    public void aPageThatFailedLoadsAgain() throws Exception {
        ListView lv = list(0);
        JsonObject textbook = StubServer.start().data.getAsJsonObject("textbook");
        JsonElement docs = textbook.remove("docs");
        try {
            drag(lv);
            waitFor(() -> "请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            textbook.add("docs", docs);
        }
        drag(lv);
        waitFor(() -> lv.getCount() == 8);
    }

    /** A page that fails after the user closed the app is dropped. */
    @Test
    public void aPageThatFailsAfterLeavingIsDropped() throws Exception {
        ListView lv = list(0);
        Api api = StubServer.start();
        JsonObject textbook = api.data.getAsJsonObject("textbook");
        JsonElement docs = textbook.remove("docs");
        try {
            synchronized (api) {
                drag(lv);
                app.pause().stop().destroy();
            }
            Thread.sleep(1000); // the server's failure comes back to the closed app
            waitFor(() -> true);
        } finally {
            textbook.add("docs", docs);
        }
    }

    /** A slow upward drag over the list, as a finger pulls it to its end. */
    private static void drag(ListView lv) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = lv.getWidth() / 2f;
        int bottom = lv.getHeight() - 1;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, bottom - i * bottom / 10f, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, 0, 0));
        waitFor(() -> true);
    }
}
