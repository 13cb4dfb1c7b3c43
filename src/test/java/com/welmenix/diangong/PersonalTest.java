/*
 * Tests the personal centre behind the me tab for the seeded customers 901 and 903 and the
 * electrician 902. Each test logs in through main or app, opens pages by clicking, waits for
 * MainActivity's fragment fields (mTab03 to mTab014) to show them, then checks the screens and,
 * through post, what the server stored or refuses. Some tests call MyOkHttpClient directly or
 * reach AsyncHttpClient's shared OkHttp client by reflection. Only 903's profile and password are
 * changed, so the other tests can rely on the seeded values of 901 and 902.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.AppURL;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.personal_center.ChangePasswordActivity;
import com.welmenix.diangong.personal_center.ChangePMActivity;
import com.welmenix.diangong.personal_center.EIdentDetailsFragment;
import com.welmenix.diangong.personal_center.ElectricianIdentFragment;
import com.welmenix.diangong.personal_center.ElectricianPersonMessageFragment;
import com.welmenix.diangong.personal_center.IdentDetailsFragment;
import com.welmenix.diangong.personal_center.IdentFragment;
import com.welmenix.diangong.personal_center.MeJiFenActivity;
import com.welmenix.diangong.personal_center.MyStoreActivity;
import com.welmenix.diangong.personal_center.PersonMessageFragment;
import com.welmenix.diangong.personal_center.WelcomeActivity;
import com.ta.util.http.AsyncHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre ("me" tab) for a customer (901, 903) and an electrician (902), seeded under "personal". */
public class PersonalTest extends AppTest {

    @Test
    public void meTabShowsEachRolesSummaryAndUnreadDots() throws Exception {
        // Logs in as the seeded customer 901.
        MainActivity customer = main("13800009001", "1", "901");
        View me = meTab(customer);
        waitFor(() -> texts(me).contains("孙女士"));
        assertTrue(texts(me).contains("云南昆明"));
        // The llt block stays hidden for a customer.
        assertEquals(View.GONE, me.findViewById(R.id.llt).getVisibility());
        // The customer's unread dot appears after the summary has loaded.
        waitFor(() -> me.findViewById(R.id.myMsg).getVisibility() == View.VISIBLE);

        MainActivity electrician = main("13900009002", "2", "902");
        View eme = meTab(electrician);
        waitFor(() -> texts(eme).contains("周师傅"));
        // The electrician's rating shows as "4.7" with "星" in a separate view, next to the order
        // count and years of work.
        assertEquals("4.7", text(eme, R.id.rate_tv));
        assertEquals("星", text(eme, R.id.rate_tv1));
        assertEquals("1", text(eme, R.id.count_tv));
        assertEquals("20", text(eme, R.id.exp_tv));
        // The electrician gets his own dot, myWorkMsg, instead of myMsg.
        waitFor(() -> eme.findViewById(R.id.myWorkMsg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void centreOfMyOkHttpClientAnswersTheSummary() throws Exception {
        MainActivity electrician = main("13900009002", "2", "902");
        // A one-element array, because the lambda can't assign a local variable; the callback
        // stores the reply there.
        String[] answer = new String[1];
        MyOkHttpClient.getCenter("902", electrician, (json, type) -> answer[0] = json);
        waitFor(() -> answer[0] != null);
        // The raw JSON from getCenter holds the same rate the me tab shows.
        assertEquals("4.7", JsonParser.parseString(answer[0]).getAsJsonObject().getAsJsonObject("data").get("rate").getAsString());
    }

    @Test
    public void customerEditsNameGenderAndAreaOfTheProfile() throws Exception {
        // app() returns the controller, so the test can pause and resume MainActivity.
        ActivityController<MainActivity> controller = app("13800009003", "1", "903");
        MainActivity main = controller.get();
        meTab(main).findViewById(R.id.personMessage).performClick();
        // The profile counts as loaded once mTab08 is the customer's profile fragment and shows
        // the seeded name.
        waitFor(() -> main.mTab08 instanceof PersonMessageFragment && texts(main.mTab08.getView()).contains("钱先生"));
        View profile = main.mTab08.getView();
        assertTrue(texts(profile).contains("13800009003"));

        profile.findViewById(R.id.nickName_ll).performClick();
        ChangePMActivity change = next(main);
        // An empty nickname is refused with a toast and the page stays open.
        type(change, R.id.myEditText, "");
        change.findViewById(R.id.xiuGai).performClick();
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        type(change, R.id.myEditText, "钱老板");
        change.findViewById(R.id.xiuGai).performClick();
        waitFor(change::isFinishing);
        // Pausing and resuming MainActivity is what brings the new name into the profile view
        // taken before.
        controller.pause().resume();
        waitFor(() -> texts(profile).contains("钱老板"));

        profile.findViewById(R.id.sex_ll).performClick();
        // The negative button of each dialog still applies a value: the test expects gender "0"
        // and the area "北京北京东城区".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        profile.findViewById(R.id.workArea_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "北京北京东城区".equals(text(profile, R.id.address_tv)));
        // Saves run in the background, so the server's record is polled until both values are
        // stored.
        waitFor(() -> {
            JsonObject saved = post("userinfo/detail", "userid", "903").getAsJsonObject("data");
            return "北京北京东城区".equals(saved.get("province").getAsString() + saved.get("city").getAsString() + saved.get("area").getAsString())
                    && "0".equals(saved.get("gender").getAsString());
        });
        // The nickname change was saved on the server as well.
        assertEquals("钱老板", post("userinfo/detail", "userid", "903").getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void profilePhotoFromTheGalleryIsUploaded() throws Exception {
        MainActivity main = main("13800009003", "1", "903");
        meTab(main).findViewById(R.id.personMessage).performClick();
        waitFor(() -> main.mTab08 != null && main.mTab08.getView() != null);
        main.mTab08.getView().findViewById(R.id.headView).performClick();
        // The head tap shows a popup of choices; its first choice is "相册".
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView choices = (ListView) popup.getContentView().findViewById(R.id.lv);
        assertEquals("相册", texts(choices.getAdapter().getView(0, null, choices)).get(0));
        // Choosing it starts a pick request for a result.
        choices.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A content URI for the picked image; the app then starts a crop request.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop's EXTRA_OUTPUT names the file the app reads; a few bytes are written there so
        // there is a file to upload when RESULT_OK comes back.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String thumb = post("userinfo/detail", "userid", "903").getAsJsonObject("data").get("thumb").getAsString();
        // The stored thumb is an upload URL on the service's host.
        assertTrue(thumb, thumb.startsWith("http://www.service.example/uploads/"));
    }

    /** A cropper that answers without writing the picture: the server refuses the change, and that is what shows. */
    @Test
    public void refusedPhotoIsNotShownAsChangedForEitherRole() throws Exception {
        // The same steps run for customer 903 and electrician 902.
        for (String[] user : new String[][]{{"13800009003", "1", "903"}, {"13900009002", "2", "902"}}) {
            MainActivity main = main(user[0], user[1], user[2]);
            meTab(main).findViewById(R.id.personMessage).performClick();
            waitFor(() -> main.mTab08 != null && main.mTab08.getView() != null);
            main.mTab08.getView().findViewById(R.id.headView).performClick();
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv)).performItemClick(null, 0, 0);
            ShadowActivity shadow = shadowOf(main);
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            Intent crop = shadow.getNextStartedActivityForResult().intent;
            // Deleting the output file leaves nothing to upload; the server's "没有要修改的内容" must be
            // what the toast shows.
            new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
            shadow.receiveResult(crop, Activity.RESULT_OK, null);
            waitFor(() -> "没有要修改的内容".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The profile's reply that comes after the app was closed is dropped. */
    @Test
    public void profileAnsweredAfterTheAppClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = app("13800009001", "1", "901");
        meTab(controller.get()).findViewById(R.id.personMessage).performClick();
        // Runs the fragment transaction now, so the profile fragment exists and its request is
        // sent before the activity is torn down.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // AsyncHttpClient keeps its OkHttpClient in a private static field, read by reflection to
        // reach its dispatcher.
        Field client = AsyncHttpClient.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        // With no call left in flight, the profile's reply has arrived after the activity was
        // destroyed.
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        // No assertion follows: the test passes if handling that late reply raises nothing.
        waitFor(() -> true);
    }

    @Test
    public void electricianEditsWorkTimeOfTheProfile() throws Exception {
        ActivityController<MainActivity> controller = app("13900009002", "2", "902");
        MainActivity main = controller.get();
        meTab(main).findViewById(R.id.personMessage).performClick();
        waitFor(() -> main.mTab08 instanceof ElectricianPersonMessageFragment && texts(main.mTab08.getView()).contains("北京路5号"));
        View profile = main.mTab08.getView();
        // The electrician's profile shows the seeded name, years, area and skill.
        assertTrue(texts(profile).containsAll(Arrays.asList("周师傅", "20", "云南昆明盘龙区", "老旧线路改造")));

        profile.findViewById(R.id.worktime_ll).performClick();
        ChangePMActivity change = next(main);
        // The work-time page uses editText, where the nickname page uses myEditText.
        type(change, R.id.editText, "7:00-19:00");
        change.findViewById(R.id.xiuGai).performClick();
        waitFor(change::isFinishing);
        controller.pause().resume();
        waitFor(() -> "7:00-19:00".equals(text(profile, R.id.worktime_tv)));
    }

    @Test
    public void changedPasswordLogsInAfterLoggingOutAndTheOldOneNoLonger() throws Exception {
        MainActivity main = main("13800009003", "1", "903");
        View me = meTab(main);
        me.findViewById(R.id.changePassword).performClick();
        ChangePasswordActivity change = next(main);
        type(change, R.id.oldpwd_et, "123456");
        type(change, R.id.newpwd_et, "abc789");
        type(change, R.id.confirmpwd_et, "abc789");
        // The commit must complete while plain http is unreachable.
        unreachable("http"); // the passwords go over https only
        change.findViewById(R.id.commit).performClick();
        waitFor(change::isFinishing);
        reachable();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        me.findViewById(R.id.exit_button).performClick();
        // The positive button confirms logging out, which finishes MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        // Logging out clears the stored user id to "".
        assertEquals("", MethodTools.getSharePreference(main).getUserid());
        LoginActivity login = next(main);
        type(login, R.id.et_Phone, "13800009003");
        type(login, R.id.et_Password, "123456");
        login.findViewById(R.id.login_bt).performClick();
        // The old password is refused after the change.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_Password, "abc789");
        login.findViewById(R.id.login_bt).performClick();
        waitFor(login::isFinishing);
        // A successful login finishes LoginActivity and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeIsRefusedForMismatchOrAWrongOldPassword() throws Exception {
        MainActivity main = main("13800009001", "1", "901");
        meTab(main).findViewById(R.id.changePassword).performClick();
        ChangePasswordActivity change = next(main);
        // The old password is wrong and the confirmation differs; the mismatch is refused first,
        // on the screen, with no request.
        type(change, R.id.oldpwd_et, "000000");
        type(change, R.id.newpwd_et, "abc789");
        type(change, R.id.confirmpwd_et, "abc788");
        change.findViewById(R.id.commit).performClick();
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirmpwd_et, "abc789");
        change.findViewById(R.id.commit).performClick();
        // With matching new passwords the request is sent and the server refuses the wrong old
        // one, leaving the page open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // The server checks the confirmation too: empty new passwords still get "新密码不一致", even
        // with the right old one.
        assertEquals("新密码不一致", post("userinfo/changepwd", "userid", "901", "oldpwd", "123456", "newpwd", "", "confirmpwd", "").get("msg").getAsString());
    }

    @Test
    public void customerRatesASurveyRecordFromItsDetail() throws Exception {
        MainActivity main = main("13800009001", "1", "901");
        // indentCenter1 opens the survey records in mTab09.
        meTab(main).findViewById(R.id.indentCenter1).performClick();
        waitFor(() -> main.mTab09 instanceof IdentFragment && list(main.mTab09).getAdapter() != null);
        ListView records = list(main.mTab09);
        // The row view is built from the adapter rather than taken from the list's children.
        View first = records.getAdapter().getView(0, null, records);
        assertTrue(texts(first).containsAll(Arrays.asList("周师傅", "产品类型：空调 安装数量：2", "完成安装")));
        first.findViewById(R.id.ll_list).performClick();
        // The first record opens its detail in mTab010; 901001 is its order id.
        waitFor(() -> main.mTab010 instanceof IdentDetailsFragment && "901001".equals(text(main.mTab010.getView(), R.id.order_id)));
        View detail = main.mTab010.getView();
        assertEquals("13900009002", text(detail, R.id.phone));
        // The rate is shown with "星" in one text here.
        assertEquals("4.7星", text(detail, R.id.rate));
        assertTrue(texts(detail).contains("评分"));

        detail.findViewById(R.id.evaluate_bt).performClick();
        // The rating form opens as a popup window.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        type(dialog, R.id.content_et, "准时，讲解清楚");
        dialog.findViewById(R.id.queren).performClick();
        // After rating, the detail shows the comment and the stars and hides the rating button.
        waitFor(() -> "准时，讲解清楚".equals(text(detail, R.id.comment)));
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.stars)).getRating(), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.evaluate_bt).getVisibility());
    }

    @Test
    public void electricianOpensTheSurveysHeAskedForFromMyAppointments() throws Exception {
        MainActivity main = main("13900009002", "2", "902");
        meTab(main).findViewById(R.id.indentCenter1).performClick();
        waitFor(() -> main.mTab09 instanceof IdentFragment && list(main.mTab09).getAdapter() != null);
        ListView records = list(main.mTab09);
        // Electrician 902 has asked for one survey.
        assertEquals(1, records.getAdapter().getCount());
        records.getAdapter().getView(0, null, records).findViewById(R.id.ll_list).performClick();
        waitFor(() -> main.mTab010 instanceof IdentDetailsFragment && "赵师傅".equals(text(main.mTab010.getView(), R.id.name)));
        assertEquals("902001", text(main.mTab010.getView(), R.id.order_id));
        assertEquals("13900000004", text(main.mTab010.getView(), R.id.phone));
    }

    /** ElectricianIdentFragment and EIdentDetailsFragment: MainActivity picks them, but no button of MeFragment leads there. */
    @Test
    public void electriciansWorkListShowsTheCustomersWhoAskedHim() throws Exception {
        MainActivity main = main("13900009002", "2", "902");
        // personType must be "2" before setSelect(9), so that MainActivity picks
        // ElectricianIdentFragment.
        main.personType = "2";
        main.setSelect(9);
        waitFor(() -> main.mTab09 instanceof ElectricianIdentFragment && list(main.mTab09).getAdapter() != null);
        ListView records = list(main.mTab09);
        assertEquals(3, records.getAdapter().getCount());
        // Position 1 is the second record, 901002.
        records.performItemClick(null, 1, 1);
        waitFor(() -> main.mTab010 instanceof EIdentDetailsFragment && "901002".equals(text(main.mTab010.getView(), R.id.order_id)));
        View detail = main.mTab010.getView();
        assertEquals("孙女士", text(detail, R.id.name));
        assertEquals("13800009001", text(detail, R.id.phone));
        assertEquals("女", text(detail, R.id.gender));
        // The star row is hidden in this detail.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_stars).getVisibility());
    }

    @Test
    public void surveyRecordsArePagedNewestFirstAndRatedOnceByTheirCustomer() throws Exception {
        // Page size 2 over three records: page 1 holds 901001 and 901002, page 2 only 901003, and
        // page 3 answers "没有更多了".
        assertEquals(ids("901001", "901002"), ids(post("userinfo/getlist", "userid", "901", "pagecount", "2", "page", "1")));
        assertEquals(ids("901003"), ids(post("userinfo/getlist", "userid", "901", "pagecount", "2", "page", "2")));
        assertEquals("没有更多了", post("userinfo/getlist", "userid", "901", "pagecount", "2", "page", "3").get("msg").getAsString());
        // appointment lists the records the electrician asked for; 903 has none.
        assertEquals(ids("902001"), ids(post("userinfo/appointment", "userid", "902", "pagecount", "5", "page", "1")));
        assertEquals("暂无记录", post("userinfo/appointment", "userid", "903", "pagecount", "5", "page", "1").get("msg").getAsString());
        // 903 may not read record 901003, nor may 902 through listInfoe; both get return_code 1.
        assertEquals(1, post("userinfo/listInfo", "userid", "903", "order_id", "901003").get("return_code").getAsInt());
        assertEquals(1, post("userinfo/listInfoe", "userid", "902", "order_id", "901003").get("return_code").getAsInt());

        // Only the record's customer may rate it; for 902 the record counts as not found.
        assertEquals("记录不存在", post("userinfo/rate", "userid", "902", "order_id", "901003", "stars", "5").get("msg").getAsString());
        // "0.0" counts as no rating; "5.0" is accepted, and a second rating is refused.
        assertEquals("评星不能为空", post("userinfo/rate", "userid", "901", "order_id", "901003", "stars", "0.0").get("msg").getAsString());
        assertEquals(0, post("userinfo/rate", "userid", "901", "order_id", "901003", "stars", "5.0").get("return_code").getAsInt());
        assertEquals("已经评价过了", post("userinfo/rate", "userid", "901", "order_id", "901003", "stars", "3").get("msg").getAsString());
        // The rating is stored as "5" and readable by the electrician through listInfo.
        assertEquals("5", post("userinfo/listInfo", "userid", "902", "order_id", "901003").getAsJsonObject("data").get("stars").getAsString());
    }

    @Test
    public void pointsLogShowsTotalsNewestFirstAndOpensTheMall() throws Exception {
        MainActivity main = main("13800009001", "1", "901");
        meTab(main).findViewById(R.id.me_jife_ll).performClick();
        MeJiFenActivity points = next(main);
        // The total is read from the decor view and waited for, since it comes with the log's
        // reply.
        waitFor(() -> "4".equals(text(points.getWindow().getDecorView(), R.id.all_jifen)));
        assertEquals("集赞获得积分 2", text(points.getWindow().getDecorView(), R.id.zan_jifen));
        ListView rows = (ListView) points.findViewById(R.id.lv);
        assertEquals(4, rows.getAdapter().getCount());
        // Row 1 is a spent entry: "兑换商品" with -3.
        assertEquals(Arrays.asList("兑换商品", "2023-11-17", "-3"), texts(rows.getAdapter().getView(1, null, rows)));
        waitFor(() -> rows.getChildCount() > 0);
        beforeTheAnswer(rows, () -> pull(rows));

        // Page 2 with page size 2 holds a single entry, "发布帖子".
        JsonObject second = post("orderapp/scoreLog", "userid", "901", "pagecount", "2", "page", "2");
        assertEquals("发布帖子", second.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, second.getAsJsonArray("data").size());

        points.findViewById(R.id.go).performClick();
        MyStoreActivity mall = next(points);
        // The mall's WebView loads AppURL.STOREHTML, and fetching that URL gives the mall page.
        String url = shadowOf((android.webkit.WebView) mall.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppURL.STOREHTML, url);
        assertTrue(get(url).contains("积分商城"));
    }

    @Test
    public void feedbackFromTheSettingsIsSentWithItsChecks() throws Exception {
        MainActivity main = main("13800009001", "1", "901");
        meTab(main).findViewById(R.id.mySettings).performClick();
        // Each settings page opens the next fragment: settings in mTab011, feedback types in
        // mTab012, the form in mTab013.
        waitFor(() -> main.mTab011 != null && main.mTab011.isVisible());
        main.mTab011.getView().findViewById(R.id.yjfk).performClick();
        waitFor(() -> main.mTab012 != null && main.mTab012.isVisible());
        main.mTab012.getView().findViewById(R.id.ll2).performClick();
        waitFor(() -> main.mTab013 != null && main.mTab013.isVisible());
        View form = main.mTab013.getView();
        assertEquals("出错误了", text(form, R.id.mytype_tv));

        // Empty content and a 7-digit phone are refused with toasts read at once, before any
        // request; an 11-digit phone is accepted.
        form.findViewById(R.id.submit_bt).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.content_et, "积分页打不开");
        type(form, R.id.phone_et, "1380000");
        form.findViewById(R.id.submit_bt).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone_et, "13800009001");
        form.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the form's field is cleared to null and the feedback types show again.
        waitFor(() -> main.mTab013 == null && main.mTab012.isVisible());
        // The server also treats a content of one space as empty.
        assertEquals("内容不能为空", post("other/advise", "userid", "901", "rec", " ", "contact", "").get("msg").getAsString());
    }

    @Test
    public void aboutPageSharesAndShowsTheWelcomePage() throws Exception {
        MainActivity main = main("13800009001", "1", "901");
        meTab(main).findViewById(R.id.mySettings).performClick();
        waitFor(() -> main.mTab011 != null && main.mTab011.isVisible());
        main.mTab011.getView().findViewById(R.id.gyzdg).performClick();
        waitFor(() -> main.mTab014 != null && main.mTab014.isVisible());
        View about = main.mTab014.getView();
        about.findViewById(R.id.ll1).performClick();
        // The version check answers with a toast read at once, with no wait.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.share_ll).performClick();
        // Sharing goes through a chooser that wraps the share intent in EXTRA_INTENT; its text
        // carries the app's package name.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("pkgname=com.welmenix.diangong"));

        about.findViewById(R.id.loading_ll).performClick();
        WelcomeActivity welcome = next(main);
        // Tapping the welcome image finishes it, and the about page shows again.
        welcome.findViewById(R.id.image).performClick();
        assertTrue(welcome.isFinishing());
        waitFor(() -> main.mTab014.isVisible());
        // The server reports version "1.0".
        assertEquals("1.0", post("other/getversion").get("version").getAsString());
    }

    // ---- helpers ----

    private static View meTab(MainActivity main) throws Exception {
        // Opens the me tab and answers its view once mTab03 is visible.
        main.findViewById(R.id.wo_ll).performClick();
        waitFor(() -> main.mTab03 != null && main.mTab03.isVisible());
        return main.mTab03.getView();
    }

    private static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.lv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        // Looks the field up from the activity's decor view.
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static List<String> ids(String... ids) {
        return Arrays.asList(ids);
    }

    private static List<String> ids(JsonObject answer) {
        // Collects the order_id of each entry of data, keeping the server's order, so comparisons
        // check the order as well.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("order_id").getAsString());
        }
        return ids;
    }
}
