/*
 * Robolectric tests of the sign-up tab, reached by clicking kefu_ll in MainActivity and answered
 * by the StubServer. Depending on the user's state, the gate either opens BaoMingFragment in
 * mTab02 or shows a toast and leaves mTab02 null. The fill helper completes the form, going
 * through the date and area dialogs, and uses pick to feed PhotoPickerActivity results back to
 * MainActivity. settle then waits on OkHttpUtils' shared dispatcher. The tests cover validation
 * order, a full application with uploads, a failed notes load, and destroying the activity while
 * the application is being sent.
 */
package com.welmenix.diangong;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.welmenix.diangong.baoming.BaoMingFragment;
import com.welmenix.diangong.global.MethodTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.iwf.photopicker.PhotoPickerActivity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up as an electrician: the sign-up tab's gate and BaoMingFragment with its notes, photos and terms. */
public class SignUpTest extends AppTest {

    @Test
    public void customerAppliesWithPhotos() throws Exception {
        unreachable("http"); // the gate, the notes, the photos and the application go over https only
        // The new user's id is used both to log in and to find this user's application in the
        // server data afterwards.
        String id = newUser("13870000701", "1").get("id").getAsString();
        MainActivity main = main("13870000701", "1", id);
        main.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> main.mTab02 != null && main.mTab02.isVisible());
        View page = main.mTab02.getView();
        // The notes appear in a PopupWindow once the page has loaded them, so the test waits for
        // one before reading its text.
        waitFor(() -> notes() != null);
        assertTrue(texts(notes().getContentView()).toString().contains("报名须知"));

        page.findViewById(R.id.shuoming).performClick();
        // next(main) yields the activity that the click started; the test checks only the tail of
        // the URL its WebView loaded.
        assertTrue(shadowOf((WebView) next(main).findViewById(R.id.webview)).getLastLoadedUrl().endsWith("index.php/app/regIntro"));
        page.findViewById(R.id.xieyi_tv).performClick();
        assertTrue(shadowOf((WebView) next(main).findViewById(R.id.webview)).getLastLoadedUrl().endsWith("index.php/app/term"));

        fill(main, page, "13870000701");
        page.findViewById(R.id.baoming).performClick();
        waitFor(() -> "已提交，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Plain http is made reachable again because the uploaded file URLs checked below start
        // with http and one of them is fetched.
        reachable();
        // A successful submission returns the app to the home page.
        assertTrue(main.mTab00.isVisible());
        JsonObject application = null;
        // Every application is scanned and the last one with this user id is kept; if none
        // matches, application stays null and the next line throws.
        for (JsonElement e : StubServer.start().data.getAsJsonObject("signup").getAsJsonArray("applications")) {
            if (id.equals(e.getAsJsonObject().get("userid").getAsString())) {
                application = e.getAsJsonObject();
            }
        }
        assertEquals("孙师傅", application.get("name").getAsString());
        assertEquals("东城区", application.get("area").getAsString());
        // ele_certify holds a comma-separated list of URLs; the grid pick in fill is expected to
        // yield two entries.
        String[] certificates = application.get("ele_certify").getAsString().split(",");
        assertEquals(2, certificates.length);
        for (String field : new String[]{"workcard", "idcard_front", "idcard_back", "ele_card"}) {
            assertTrue(field, application.get(field).getAsString().startsWith("http://www.service.example/uploads/"));
        }
        // A non-empty body shows that the server stored the uploaded image bytes, not just a URL.
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(certificates[1]).build()).execute().body().bytes().length > 0);

        // The same user now has an application on the server, so the gate answers with the
        // under-review toast instead of opening the form.
        main.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> "报名审核中。。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingWhileTheApplicationIsSentDoesNotCrash() throws Exception {
        ActivityController<MainActivity> screen = app("13870000705", "1", newUser("13870000705", "1").get("id").getAsString());
        MainActivity main = screen.get();
        main.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> main.mTab02 != null && main.mTab02.isVisible());
        fill(main, main.mTab02.getView(), "13870000705");
        main.mTab02.getView().findViewById(R.id.baoming).performClick();
        // The first dialog belongs to the upload step; the test waits until a different dialog
        // replaces it before taking that one as the sending dialog.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != uploading);
        Dialog sending = ShadowDialog.getLatestDialog();
        // The activity is torn down while the application request is still in flight; the test
        // passes if the sending dialog closes without a crash.
        screen.pause().stop().destroy();
        waitFor(() -> !sending.isShowing());
    }

    @Test
    public void notesThatCannotLoadCloseTheirLoadingDialog() throws Exception {
        // Credentials are stored without opening MainActivity, so https can be cut off before the
        // app starts.
        loginAs("13870000706", "", "1", newUser("13870000706", "1").get("id").getAsString());
        unreachable("https");
        // The baoming extra makes MainActivity open the sign-up tab directly, which starts loading
        // the notes over the unreachable https.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("baoming", 1)).setup();
        waitFor(() -> "请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        // The network-failure toast alone is not enough: the loading dialog must also be
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gateAnswersMayApplyUnderReviewOrElectrician() throws Exception {
        MainActivity fresh = main("13870000702", "1", newUser("13870000702", "1").get("id").getAsString());
        fresh.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> fresh.mTab02 instanceof BaoMingFragment && fresh.mTab02.isVisible());

        JsonObject applied = newUser("13870000703", "1");
        // Marks this user as already applied before MainActivity starts, so the gate takes its
        // under-review branch.
        applied.addProperty("applied", true);
        MainActivity waiting = main("13870000703", "1", applied.get("id").getAsString());
        waiting.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> "报名审核中。。".equals(ShadowToast.getTextOfLatestToast()));
        // When the gate refuses, BaoMingFragment is never created.
        assertNull(waiting.mTab02);

        // 赵师傅 is an electrician on the server while this phone still holds the customer type.
        MainActivity approved = main("13900000004", "1", "4");
        approved.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> "您已经是电工了。。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(approved.mTab02);
        // The gate updates the locally stored type to the server's value "2" as well as showing
        // the toast.
        assertEquals("2", MethodTools.getSharePreference(approved).getType());
    }

    @Test
    public void formRefusesEmptyOrWrongFields() throws Exception {
        MainActivity main = main("13870000704", "1", newUser("13870000704", "1").get("id").getAsString());
        main.findViewById(R.id.kefu_ll).performClick();
        waitFor(() -> main.mTab02 != null && main.mTab02.isVisible());
        View page = main.mTab02.getView();
        View submit = page.findViewById(R.id.baoming);
        // The checks run in a fixed order (terms checkbox, name, phone, birthday), so each click
        // reports only the first failing field.
        submit.performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        submit.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.nickName_et, "周师傅");
        // Ten digits are rejected; the eleven-digit number below passes and moves the error on to
        // the birthday.
        type(page, R.id.phone_et, "1387000070");
        submit.performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(page, R.id.phone_et, "13870000704");
        submit.performClick();
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Fills the whole form with photos of the device's gallery, an electrician's certificate among them. */
    private static void fill(MainActivity main, View page, String phone) throws Exception {
        picture("a.png", Color.RED);
        picture("b.png", Color.BLUE);
        type(page, R.id.nickName_et, "孙师傅");
        type(page, R.id.phone_et, phone);
        type(page, R.id.exp_et, "5");
        type(page, R.id.detail_et, "人民南路1号");
        type(page, R.id.work_time_et, "周末");
        type(page, R.id.tv_company, "成都供电公司");
        page.findViewById(R.id.birthday_ll).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January.
        date.updateDate(1990, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        page.findViewById(R.id.area_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GridView photos = page.findViewById(R.id.gv_photo);
        pick(main, () -> photos.performItemClick(null, 0, 0));
        // After picking from grid item 0, the adapter holds three cells.
        assertEquals(3, photos.getAdapter().getCount());
        pick(main, () -> page.findViewById(R.id.iv_zheng).performClick());
        pick(main, () -> page.findViewById(R.id.iv_fan).performClick());
        pick(main, () -> page.findViewById(R.id.ll_gzz).performClick());
        page.findViewById(R.id.rb_dg_yes).performClick();
        pick(main, () -> page.findViewById(R.id.ll_dgz).performClick());
        page.findViewById(R.id.rb_liaojie_yes).performClick();
        page.findViewById(R.id.rb_chuzu_no).performClick();
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        // Picks and dialog answers may have started requests through OkHttpUtils; settle lets
        // those finish before the caller submits.
        settle();
    }

    private static PopupWindow notes() {
        // The notes popup is taken to be the latest PopupWindow the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the gallery (PhotoPicker's stand-in) answer the request the click started. */
    private static void pick(MainActivity main, Runnable click) throws Exception {
        click.run();
        // The click must have called startActivityForResult; the recorded intent carries the
        // request that PhotoPickerActivity reads.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // PhotoPickerActivity is only created, and its result is read from its shadow without the
        // activity being shown.
        ShadowActivity gallery = shadowOf(Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).create().get());
        // Returning the result against the original intent lets Robolectric match the request
        // code, so MainActivity's onActivityResult receives the picked paths.
        shadowOf(main).receiveResult(started.intent, gallery.getResultCode(), gallery.getResultIntent());
    }

    /** Waits until the app's requests through OkHttpUtils have been answered and their replies handled. */
    private static void settle() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Zero running calls on OkHttpUtils' shared client means every request has received its
        // response.
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        // Callbacks from those responses still run on the main looper, so one more pass lets them
        // be handled.
        waitFor(() -> true);
    }
}
