/*
 * Drives MainActivity's home tab and the pages it opens under Robolectric, with StubServer
 * answering the app's requests. Tests read the server's JSON through server() and edit it only
 * inside change(), which holds the lock on StubServer.start(). Helpers find the home tab's view,
 * wait for the electrician list to finish loading, pick rows from the region popups, read private
 * fields by reflection, and locate the update dialog by its message. Tests that raise the version
 * restore it in finally blocks, so later activities see the default version again.
 */
package com.welmenix.diangong;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmenix.diangong.dingdan.ElecticianDetailActivity;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.homepage.AboutActivity;
import com.welmenix.diangong.homepage.HotFindListActivity;
import com.welmenix.diangong.homepage.IntegerActivity;
import com.welmenix.diangong.viewpager.GuangGaoAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the pages it opens, against the server's stand-in. */
public class HomeTest extends AppTest {

    private static View home(MainActivity main) {
        // The home tab is the fragment mTab00, and every lookup goes through its current view.
        return main.mTab00.getView();
    }

    private static ListView list(MainActivity main) throws Exception {
        ListView lv = home(main).findViewById(R.id.lv);
        // Loading has finished either when the list has an adapter or when the recommend panel
        // tuijian_rl shows, which is how the page answers a region with no electricians; in that
        // case the adapter stays null.
        waitFor(() -> lv.getAdapter() != null || home(main).findViewById(R.id.tuijian_rl).getVisibility() == View.VISIBLE);
        return lv;
    }

    /** Picks row i of the region popup that tapping the bar opens, and waits for the list it asks for. */
    private static ListView pick(MainActivity main, int bar, int i) throws Exception {
        home(main).findViewById(bar).performClick();
        // The click on the bar opens a popup window, and its own lv holds the region rows.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        ((ListView) home(main).findViewById(R.id.lv)).setAdapter(null);
        rows.performItemClick(null, i, i);
        // pick() cleared the home list's adapter before the row click, so list() waits for the new
        // answer instead of returning at once on the adapter from the previous load.
        return list(main);
    }

    /** A field the code under test keeps to itself (the home page's version answer). */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only owner's runtime class and not its superclasses;
        // setAccessible lets a private field be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static JsonObject server() throws Exception {
        return StubServer.start().data;
    }

    /** Changes the server's data while no request is being answered. */
    private static void change(Runnable change) throws Exception {
        // The edit runs inside the monitor of the object start() returns, the same monitor every
        // change() call takes.
        synchronized (StubServer.start()) {
            change.run();
        }
    }

    private static AlertDialog updateOffer() {
        // Only a dialog that is an AlertDialog, is still showing and carries the update message
        // counts. Null means none matched, so waitFor(() -> updateOffer() == null) waits for the
        // offer to be dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && "软件有更新，请更新使用".equals(((ShadowAlertDialog) shadowOf(d)).getMessage().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void bannersShowTheirPages() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        ViewPager top = home(main).findViewById(R.id.viewpager);
        // The convenientBanner's first child is the ViewPager whose pages are counted and shown
        // below.
        ViewPager center = (ViewPager) ((ViewGroup) home(main).findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> top.getAdapter() != null && center.getAdapter() != null);
        assertTrue(top.getAdapter() instanceof GuangGaoAdapter);
        assertEquals(300, top.getCurrentItem());
        // The count in baomingshu is parsed as an integer, so text that is not a number fails with
        // NumberFormatException instead of failing the comparison.
        assertTrue(Integer.parseInt(((TextView) home(main).findViewById(R.id.baomingshu)).getText().toString()) >= 4);
        assertEquals(2, center.getAdapter().getCount());
        JsonObject home = server().getAsJsonObject("home");
        // Waits until the page on screen shows the picture named by the first slider entry's
        // thumb.
        waitForPicture(shown(top), picture(home.getAsJsonArray("slider").get(0).getAsJsonObject().get("thumb").getAsString()));
        waitForPicture(shown(center), picture(home.getAsJsonArray("centerSlider").get(0).getAsJsonObject().get("thumb").getAsString()));
        // Advancing the main looper by 2000 ms lets the center banner turn by itself; the next
        // assertion fails if it has not moved to item 1 by then.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, center.getCurrentItem());
    }

    /** The page of the banner that is on screen. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset,
            // e.g. with scrollX 960 it is the child laid out at left 960, whatever its index among
            // the children.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void listFiltersByRegionAndOpensTheElectrician() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        ListView lv = list(main);
        assertEquals(View.VISIBLE, home(main).findViewById(R.id.loading_ll).getVisibility());
        // The city and district bars refuse to open before the levels above them are picked, and
        // show a toast instead.
        home(main).findViewById(R.id.ll2).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        home(main).findViewById(R.id.ll3).performClick();
        assertEquals("请先选择省份和城市", ShadowToast.getTextOfLatestToast());

        // Province row 4, then the first city and the first district; only the list from the
        // district pick is checked, and it has exactly one row.
        pick(main, R.id.ll1, 4);
        pick(main, R.id.ll2, 0);
        lv = pick(main, R.id.ll3, 0);
        List<String> row = texts(lv.getAdapter().getView(0, null, lv));
        assertEquals("王师傅", row.get(0));
        assertTrue(row.contains("四川成都锦江区"));
        assertEquals(1, lv.getAdapter().getCount());

        // Clicking the row starts ElecticianDetailActivity with the electrician's id "3" in the
        // "id" extra.
        lv.performItemClick(null, 0, 0);
        ElecticianDetailActivity detail = next(main);
        assertEquals("3", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void regionWithoutElectriciansOffersToRecommendOne() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        list(main);
        // Province row 1 has no electricians, so the adapter that pick() cleared is never set
        // again and the recommend panel shows.
        ListView lv = pick(main, R.id.ll1, 1);
        assertNull(lv.getAdapter());
        assertEquals(View.VISIBLE, home(main).findViewById(R.id.tuijian_rl).getVisibility());
        assertEquals("该地区暂无电工", ShadowToast.getTextOfLatestToast());
        home(main).findViewById(R.id.mytuijian).performClick();
        assertEquals(TuiJianActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** find/index as both its callers ask: the home page (one row) and FindIndexList (20 a page, levels left out). */
    @Test
    public void electriciansAreFilteredByRegionAndPaged() throws Exception {
        // With pagecount 1, each page holds one row, so page 2 of this province returns a single
        // row.
        JsonObject sichuan = find("province", "四川", "pagecount", "1", "page", "2");
        assertEquals(1, sichuan.getAsJsonArray("data").size());
        assertEquals("王师傅", sichuan.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        // The page after the last is sum + 1, e.g. sum 3 gives page 4, and it must come back with
        // an empty data array.
        String after = String.valueOf(sichuan.get("sum").getAsInt() + 1);
        assertEquals(0, find("province", "四川", "pagecount", "1", "page", after).getAsJsonArray("data").size());
        String all = find("pagecount", "20", "page", "1").toString();
        assertTrue(all.contains("李师傅") && all.contains("王师傅") && all.contains("赵师傅") && all.contains("刘师傅"));
        // The unfiltered list must not contain the name checked here or the text password.
        assertFalse(all.contains("张先生") || all.contains("password"));
        // Every row of the district query must carry that district; an empty data array also
        // passes this loop.
        for (JsonElement row : find("province", "广东", "city", "广州", "area", "天河区", "pagecount", "20", "page", "1").getAsJsonArray("data")) {
            assertEquals("天河区", row.getAsJsonObject().get("area").getAsString());
        }
        // A province with no matches is expected to answer return_code -210.
        assertEquals(-210, find("province", "上海", "pagecount", "20", "page", "1").get("return_code").getAsInt());
    }

    private static JsonObject find(String... params) throws Exception {
        return post("find/index", params);
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        MainActivity same = main("13800000001", "1", "1");
        // versionCheckBean is set once the version check has answered; only after that does a null
        // updateOffer() show that no offer is made at the current version.
        waitFor(() -> field(same.mTab00, "versionCheckBean") != null);
        assertNull(updateOffer());

        JsonObject version = server().getAsJsonObject("home").getAsJsonObject("version");
        // The finally block restores version 1.0 even if the wait fails, while the offer already
        // shown stays open for the clicks below.
        change(() -> version.addProperty("version_andriod", "1.1"));
        MainActivity main;
        try {
            main = main("13800000001", "1", "1");
            waitFor(() -> updateOffer() != null);
        } finally {
            change(() -> version.addProperty("version_andriod", "1.0"));
        }
        // Accepting the offer asks for READ_EXTERNAL_STORAGE. The test grants it in the shadow
        // application and passes the result to onRequestPermissionsResult itself, because
        // Robolectric does not call that method on its own.
        updateOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, and its URI is the version's url2.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(version.get("url2").getAsString(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void cancellingTheUpdateClosesTheAppOnlyWhenForced() throws Exception {
        JsonObject version = server().getAsJsonObject("home").getAsJsonObject("version");
        change(() -> version.addProperty("version_andriod", "2.0"));
        MainActivity free;
        MainActivity forced;
        try {
            free = main("13800000001", "1", "1");
            waitFor(() -> updateOffer() != null);
            updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> updateOffer() == null);
            // Declining an offer that is not forced closes the dialog and leaves the activity
            // running.
            assertFalse(free.isFinishing());

            // force is set only after the first activity has handled its offer, so the second
            // activity sees a forced offer for the same version.
            change(() -> version.addProperty("force", "1"));
            forced = main("13800000001", "1", "1");
            waitFor(() -> updateOffer() != null);
        } finally {
            change(() -> version.addProperty("version_andriod", "1.0"));
            change(() -> version.addProperty("force", "0"));
        }
        // -1 means no exit has been attempted yet; the wait below ends once a status of zero or
        // more is recorded.
        AtomicInteger exit = new AtomicInteger(-1);
        // The manager allows every permission check but records the status of any System.exit call
        // and vetoes it, so declining a forced offer cannot end the test JVM. The
        // SecurityException it throws may come back through the click, and the catch swallows it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit.set(status);
                throw new SecurityException("exit");
            }
        });
        try {
            updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> exit.get() >= 0);
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally, so later tests run without the exit veto.
            System.setSecurityManager(null);
        }
        assertEquals(0, exit.get());
        assertTrue(forced.isFinishing());
    }

    @Test
    public void hotListPagesSearchesAndOpensATopic() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        home(main).findViewById(R.id.tv_more).performClick();
        HotFindListActivity hot = next(main);
        ListView lv = hot.findViewById(R.id.lv);
        // The first page has 10 rows. Showing row 9 and reporting the idle scroll state triggers
        // the next page, which brings the count to 12.
        waitFor(() -> lv.getCount() == 10);
        lv.setSelection(9);
        waitFor(() -> lv.getLastVisiblePosition() == 9);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> lv.getCount() == 12);

        EditText search = hot.findViewById(R.id.seach_et);
        search.setText("安全");
        // The Enter key sends the search, and the filtered list has 4 rows.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lv.getCount() == 4);
        assertEquals("雷雨天气用电安全", texts(lv.getAdapter().getView(1, null, lv)).get(0));

        lv.performItemClick(null, 1, 1);
        HotActivity topic = next(hot);
        // The topic page loads a URL into its WebView; get() fetches that URL, and the body must
        // contain the topic's text.
        String url = shadowOf((WebView) topic.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(get(url).contains("雷雨时拔下电视"));
    }

    @Test
    public void pointsRulesPageShowsTheRules() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        home(main).findViewById(R.id.ll_jifen).performClick();
        IntegerActivity rules = next(main);
        // texts() collects the activity's visible texts, which must include the page title.
        assertTrue(texts(rules).contains("积分"));
        String url = shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadedUrl();
        // The rules are checked in the HTML served at the URL the WebView loaded, not in the
        // WebView itself.
        assertTrue(get(url).contains("评价订单得5积分"));
    }

    @Test
    public void aboutPageShowsAboutUs() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        home(main).findViewById(R.id.llt6).performClick();
        AboutActivity about = next(main);
        assertTrue(texts(about).contains("关于"));
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(get(url).contains("关于电工"));
    }

    @Test
    public void buttonsSwitchMainPages() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        home(main).findViewById(R.id.llt3).performClick();
        waitFor(() -> main.mTab015.isVisible());
        // setSelect(0) returns to the home tab between clicks, because home(main) reads mTab00's
        // view.
        main.setSelect(0);
        home(main).findViewById(R.id.llt4).performClick();
        waitFor(() -> main.mTab01.isVisible() && !main.mTab00.isVisible());
        // llt4 also sets main.type to "1" as it switches to mTab01.
        assertEquals("1", main.type);
        main.setSelect(0);
        home(main).findViewById(R.id.llt5).performClick();
        waitFor(() -> main.mTab07.isVisible());
        // llt5 records "7" in homeTabPage as it switches to mTab07.
        assertEquals("7", main.homeTabPage);
    }

    /** The sign-up button asks orderapp/applyJudge: only a customer who has not applied gets the sign-up page. */
    @Test
    public void signUpButtonIsGatedByTheApplication() throws Exception {
        JsonArray users = server().getAsJsonArray("users");
        JsonObject customer = new JsonObject();
        // The new customer's id is one past the current user count, e.g. "5" when four users
        // exist.
        String id = String.valueOf(users.size() + 1);
        customer.addProperty("id", id);
        customer.addProperty("phone", "13840400409");
        customer.addProperty("type", "1");
        // Added under the server's lock, so the login in main() below can find this user.
        change(() -> users.add(customer));
        MainActivity main = main("13840400409", "1", id);
        home(main).findViewById(R.id.llt2).performClick();
        waitFor(() -> main.mTab02 != null && main.mTab02.isVisible());

        // Once the customer is marked as applied, applyJudge refuses: a fresh activity shows the
        // pending toast and never creates mTab02.
        change(() -> customer.addProperty("applied", true));
        MainActivity applied = main("13840400409", "1", id);
        home(applied).findViewById(R.id.llt2).performClick();
        waitFor(() -> "报名审核中。。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(applied.mTab02);

        // User 2 logs in as an existing electrician, gets the other refusal toast, and has type
        // "2" stored in shared preferences.
        MainActivity approved = main("13900000002", "1", "2");
        home(approved).findViewById(R.id.llt2).performClick();
        waitFor(() -> "您已经是电工了。。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(approved.mTab02);
        assertEquals("2", MethodTools.getSharePreference(approved).getType());
    }
}
