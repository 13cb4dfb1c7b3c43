/*
 * Drives the booking screens of the app under Robolectric and then checks the records the
 * StubServer keeps. Each test opens a screen and fills its forms with fillOrderForm or
 * fillRecommendation. It picks regions with pickArea and times with book, then reads the server's
 * tables with last and compares a "|"-joined string built by fields. route swaps a path's handler
 * in Api's private routes map and returns the old one, so tests that make a request fail can put
 * the handler back. The server's users table is shared with other tests, so tests that add or hide
 * rows restore it in finally.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmenix.diangong.dingdan.DingDanActivity;
import com.welmenix.diangong.dingdan.ElecticianDetailActivity;
import com.welmenix.diangong.bean.FindElecBean;
import com.welmenix.diangong.dingdan.FindListActivity;
import com.welmenix.diangong.dingdan.FindListDetailActivity;
import com.welmenix.diangong.dingdan.LookElecticianFragment;
import com.welmenix.diangong.dingdan.OrderActivity;
import com.welmenix.diangong.find_electrician.DianGongMingPian1Fragment;
import com.welmenix.diangong.personal_center.IdentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import stubserver.Api;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding, booking and recommending electricians, from the app's screens against the server's stand-in. */
public class BookingTest extends AppTest {

    @Test
    public void findTabListsTheRegionAndBooksAnElectrician() throws Exception {
        // 李师傅 and twenty more electricians of his area, made for this test: a page holds twenty.
        JsonArray users = table("users");
        // Holds exactly the rows this test adds, so finally can remove those and nothing else.
        List<JsonElement> extra = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // deepCopy of the second user, so changing id and phone leaves the original row alone;
            // the copies get ids 9601 to 9620 and phones 13900009601 to 13900009620.
            JsonObject copy = users.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(9600 + i));
            copy.addProperty("phone", String.valueOf(13900009600L + i));
            extra.add(copy);
            users.add(copy);
        }
        try {
            MainActivity main = main("13800009501", "1", "9501");
            main.findViewById(R.id.hangqing_ll).performClick();
            // The form is ready once its type view shows a loaded product type, "空调" here.
            waitFor(() -> main.mTab01.getView() != null && text(main.mTab01.getView(), R.id.type_tv).equals("空调"));
            View form = main.mTab01.getView();
            fillOrderForm(form, "13800009501", "四川", "成都", "武侯区");
            form.findViewById(R.id.tijiao).performClick();

            FindListActivity list = next(main);
            // 李师傅 plus the twenty copies make 21 matches, shown as "(21)", but the first page
            // holds only twenty.
            waitFor(() -> list.listbean.size() == 20);
            assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("李师傅", "(21)", "四川成都武侯区")));
            ListView lv = list.findViewById(R.id.lv);
            // Position 1 maps to listbean.get(0) (see the click below), so the list has one row
            // ahead of the beans and position 20 is the twentieth bean; going idle there asks for
            // page two.
            lv.setSelection(20);
            waitFor(() -> lv.getLastVisiblePosition() == 20);
            shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Page two brings the one remaining match, giving 21.
            waitFor(() -> list.listbean.size() == 21);
            // SwipeRefreshLayout keeps its listener in the private field mListener; calling
            // onRefresh on it acts like a pull and reloads page one only, so the count drops back
            // to 20.
            Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
            refresh.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) refresh.get(list.findViewById(R.id.mSwipeLayout))).onRefresh();
            waitFor(() -> list.listbean.size() == 20);

            // Position 1 is the first bean, which is why the expected eid is read from
            // listbean.get(0).
            lv.performItemClick(null, 1, 1);
            String eid = list.listbean.get(0).getId();
            Activity detail = next(list);
            waitFor(() -> text(detail, R.id.name_tv).equals("李师傅"));
            // The first tap opens the booking popup; after back(detail) a second tap must open it
            // again before book fills it in.
            detail.findViewById(R.id.tijiao).performClick();
            back(detail);
            detail.findViewById(R.id.tijiao).performClick();
            // A time one day ahead, so the booking passes the check that refuses past times.
            Calendar when = tomorrowAtTen();
            book(popup(), when);
            waitFor(() -> popup().findViewById(R.id.chakandingdan) != null);
            popup().findViewById(R.id.chakandingdan).performClick();
            // The chakandingdan button of the success popup starts DingDanActivity.
            assertEquals(DingDanActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

            JsonObject order = last("orders", "9501");
            // order_time is stored in seconds, hence getTimeInMillis() / 1000; status starts at 0.
            assertEquals(eid + "|0|1|13800009501|四川|成都|武侯区|天府大道1号|2|周末上门|" + when.getTimeInMillis() / 1000, fields(order,
                    "eid", "status", "product_type", "phone", "set_province", "set_city", "set_area", "set_detail", "num", "hint", "order_time"));
        } finally {
            // Runs even when an assertion fails, so later tests see the users table without the
            // copies.
            for (JsonElement e : extra) {
                users.remove(e);
            }
        }
    }

    @Test
    public void electricianFromTheHomeListIsBookedThroughTheOrderForm() throws Exception {
        // The home page's list starts it so (its region popup is the home page's part).
        loginAs("13800009502", "", "1", "9502");
        // The detail activity is built straight from an Intent with id "3", the electrician shown
        // as 王师傅.
        ElecticianDetailActivity detail = Robolectric.buildActivity(ElecticianDetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        waitFor(() -> text(detail, R.id.name_tv).equals("王师傅"));
        assertTrue(texts(detail).containsAll(Arrays.asList("男", "四川成都锦江区", "9:00-20:00", "春熙路20号")));
        detail.findViewById(R.id.tijiao).performClick();
        // Booking from the detail page starts the order form and passes the electrician's phone as
        // the "phone" extra.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("13900000003", shadowOf(detail).peekNextStartedActivity().getStringExtra("phone"));

        OrderActivity order = next(detail);
        order.findViewById(R.id.type_ll).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // The type dialog's list fills after a request, with four types.
        waitFor(() -> types.getAdapter().getCount() == 4);
        // Position 1 is "热水器", which the server stores below as product_type 2.
        types.performItemClick(null, 1, 1);
        assertEquals("热水器", text(order, R.id.type_tv));
        fillOrderForm(order.getWindow().getDecorView(), "13800009502", "四川", "成都", "锦江区");
        order.findViewById(R.id.tijiao).performClick();
        back(order);
        order.findViewById(R.id.tijiao).performClick();
        // The booking popup shows the chosen electrician's phone, the one passed in the "phone"
        // extra.
        assertEquals("13900000003", text(popup(), R.id.phone_tv));
        book(popup(), tomorrowAtTen());
        waitFor(() -> popup().findViewById(R.id.share_bt) != null);
        back(order);
        popup().findViewById(R.id.share_bt).performClick();
        // The share button starts an ACTION_CHOOSER intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(order).getNextStartedActivity().getAction());

        JsonObject stored = last("orders", "9502");
        assertEquals("3|2|13800009502|锦江区|0", fields(stored, "eid", "product_type", "phone", "set_area", "status"));
    }

    @Test
    public void surveyRequestIsStoredFromTheFindTabSubPages() throws Exception {
        // The fields below are what the find tab reads when it reopens sub-page 4 (mTab04), the
        // list of electricians for that saved form.
        MainActivity main = main("13800009503", "1", "9503");
        // Nothing in the first commit sets these: the find tab reopens its sub-page 4 with the form they hold.
        main.productid = "3";
        main.phone = "13800009503";
        main.set_province = "四川";
        main.set_city = "成都";
        main.set_area = "锦江区";
        main.set_detail = "春熙路1号";
        main.num = "3";
        main.hint = "";
        main.findTabPage = "4";
        main.findViewById(R.id.hangqing_ll).performClick();
        waitFor(() -> main.mTab04.getView() != null && texts(main.mTab04.getView()).contains("王师傅"));
        // Only one electrician matches this saved form, shown as "(1)".
        assertTrue(texts(main.mTab04.getView()).contains("(1)"));
        ((ListView) main.mTab04.getView().findViewById(R.id.lv)).performItemClick(null, 1, 1);

        // Tapping a row of the list puts the electrician's card in mTab05 as a
        // DianGongMingPian1Fragment.
        waitFor(() -> main.mTab05 != null && main.mTab05.getView() != null && text(main.mTab05.getView(), R.id.name_tv).equals("王师傅"));
        assertTrue(main.mTab05 instanceof DianGongMingPian1Fragment);
        // The network fails the first time: the user is told, and books again.
        Function<Object, Object> apply = route("find/apply", r -> {
            throw new IllegalStateException("network down");
        });
        main.mTab05.getView().findViewById(R.id.tijiao).performClick();
        Calendar when = tomorrowAtTen();
        book(popup(), when);
        waitFor(() -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the real find/apply handler, so the next attempt reaches the server.
        route("find/apply", apply);
        main.mTab05.getView().findViewById(R.id.tijiao).performClick();
        // The popup is dismissed without booking, and the page's viewgroup must be back at full
        // alpha 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(1f, main.mTab05.getView().findViewById(R.id.viewgroup).getAlpha(), 0f);
        main.mTab05.getView().findViewById(R.id.tijiao).performClick();
        book(popup(), when);
        waitFor(() -> popup().findViewById(R.id.chakandingdan) != null);
        popup().findViewById(R.id.chakandingdan).performClick();
        // Here chakandingdan switches the main screen to an IdentFragment in mTab09 instead of
        // starting an activity.
        waitFor(() -> main.mTab09 instanceof IdentFragment);

        JsonObject survey = last("surveys", "9503");
        // productid "3" is stored as the type name "灯具"; status and stars start at 0, and
        // order_time is in seconds.
        assertEquals("3|灯具|13800009503|锦江区|春熙路1号|3|0|0|" + when.getTimeInMillis() / 1000,
                fields(survey, "eid", "product_type", "phone", "set_area", "set_detail", "num", "status", "stars", "order_time"));
    }

    @Test
    public void findTabRepliesThatComeAfterTheAppClosedAreDropped() throws Exception {
        // app returns the controller rather than the activity, so the test can pause, stop and
        // destroy it.
        ActivityController<MainActivity> app = app("13800009507", "1", "9507");
        MainActivity main = app.get();
        main.productid = "3";
        // Chained assignment sets all seven form fields to the empty string.
        main.phone = main.set_province = main.set_city = main.set_area = main.set_detail = main.num = main.hint = "";
        // find/form fails and find/findlist answers with return_code 1, so both replies come back
        // as failures.
        Function<Object, Object> form = route("find/form", r -> {
            throw new IllegalStateException("network down");
        });
        // The old handlers returned by route are kept and restored in finally, so other tests
        // reach the real ones.
        Function<Object, Object> list = route("find/findlist", r -> JsonParser.parseString("{\"return_code\":1,\"msg\":\"系统繁忙\"}"));
        try {
            main.setSelect(1);
            main.setSelect(4);
            // Runs the tab switches' fragment transactions now, so their requests start before the
            // activity is destroyed.
            main.getSupportFragmentManager().executePendingTransactions();
            app.pause().stop().destroy();
            // Gives the requests time to answer after destroy; the test has no assertion and fails
            // only if handling a late reply throws.
            Thread.sleep(1500);
            waitFor(() -> true);
        } finally {
            route("find/form", form);
            route("find/findlist", list);
        }
    }

    /** A bar of the region filter tapped and left (no province yet) keeps the page: the next page is new rows. */
    @Test
    public void regionBarTappedWithoutAChoiceKeepsThePage() throws Exception {
        // Twenty more electricians of 李师傅's area; those other tests made with no region are left out meanwhile.
        JsonArray users = table("users");
        // Copies get ids 9701 to 9720; their phones stay equal to the original's.
        List<JsonElement> extra = new ArrayList<>();
        List<JsonElement> noRegion = new ArrayList<>();
        for (JsonElement e : users) {
            // Users without a "province" are taken out for the test and added back in finally.
            if (!e.getAsJsonObject().has("province")) {
                noRegion.add(e);
            }
        }
        noRegion.forEach(users::remove);
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = users.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(9700 + i));
            extra.add(copy);
            users.add(copy);
        }
        try {
            MainActivity main = main("13800009508", "1", "9508");
            // The fragment is added straight to frameLayout with commitNow, so getView is
            // available at once.
            LookElecticianFragment find = new LookElecticianFragment();
            main.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, find).commitNow();
            ListView lv = find.getView().findViewById(R.id.lv);
            // The first page holds twenty rows.
            waitFor(() -> lv.getCount() == 20);
            beforeTheAnswer(lv, () -> pull(lv));
            loadMore(lv);
            waitFor(() -> lv.getCount() > 20);
            // With no province chosen, tapping ll2 only shows "请先选择省份"; the page count must stay
            // as it was.
            find.getView().findViewById(R.id.ll2).performClick();
            assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
            loadMore(lv);
            // Waits until the loading dialog of the next page closes.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // HashSet.add returns false for an id already seen, so any row repeated across pages
            // fails the test.
            Set<String> ids = new HashSet<>();
            for (int i = 0; i < lv.getCount(); i++) {
                assertTrue(ids.add(((FindElecBean.DataEntity) lv.getItemAtPosition(i)).getId()));
            }
        } finally {
            // Removes the copies and adds back the users without a region, even when an assertion
            // fails.
            for (JsonElement e : extra) {
                users.remove(e);
            }
            noRegion.forEach(users::add);
        }
    }

    @Test
    public void recommendationIsStoredOnceFromEitherPage() throws Exception {
        unreachable("http"); // both pages send the recommendation over https only
        MainActivity main = main("13800009504", "1", "9504");
        main.mTab00.getView().findViewById(R.id.mytuijian).performClick();
        TuiJianActivity page = next(main);
        fillRecommendation(page.getWindow().getDecorView());
        waitFor(() -> popup().findViewById(R.id.share_tv) != null);
        // The share button of the success popup starts an ACTION_CHOOSER intent.
        popup().findViewById(R.id.share_tv).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        JsonObject rec = last("recommends", "9504");
        // The age typed into et_age is stored under "birthday".
        assertEquals("赵电工|13700009504|40|江苏|苏州|吴中区", fields(rec, "name", "phone", "birthday", "province", "city", "area"));

        // The home tab reopens its sub-page 6 when it was the last one open; the same electrician is refused there.
        main.homeTabPage = "6";
        main.findViewById(R.id.homepage_ll).performClick();
        waitFor(() -> main.mTab06 != null && main.mTab06.getView() != null);
        fillRecommendation(main.mTab06.getView());
        // The same phone was already recommended from the first page, so the server refuses it and
        // only one record exists.
        waitFor(() -> "该电工已被推荐".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formChecksStopIncompleteRequestsInOrder() throws Exception {
        MainActivity main = main("13800009505", "1", "9505");
        main.findViewById(R.id.hangqing_ll).performClick();
        waitFor(() -> main.mTab01.getView() != null && !text(main.mTab01.getView(), R.id.type_tv).isEmpty());
        View form = main.mTab01.getView();
        // The toasts come one per submit and follow the form's check order: phone, address,
        // detail, number.
        assertToast(form, "电话号码错误");
        ((EditText) form.findViewById(R.id.phone_et)).setText("1380000950");
        assertToast(form, "电话号码错误");
        ((EditText) form.findViewById(R.id.phone_et)).setText("13800009505");
        assertToast(form, "安装地址不能为空");
        form.findViewById(R.id.address_ll).performClick();
        pickArea("北京", "北京", "朝阳区");
        assertToast(form, "详细地址不能为空");
        ((EditText) form.findViewById(R.id.address_detail)).setText("建国路1号");
        assertToast(form, "安装数量不能为空");
        // No check passed, so no list page was started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Booking a chosen electrician: the type comes first, then a complete and later time.
        loginAs("13800009505", "", "1", "9505");
        // An OrderActivity with no type chosen yet, so its first check is the product type.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("id", "4")).setup().get();
        assertToast(order.getWindow().getDecorView(), "产品类型不能为空");
        order.findViewById(R.id.type_ll).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        waitFor(() -> types.getAdapter().getCount() == 4);
        // Position 0 picks the first type of the dialog.
        types.performItemClick(null, 0, 0);
        fillOrderForm(order.getWindow().getDecorView(), "13800009505", "北京", "北京", "朝阳区");
        order.findViewById(R.id.tijiao).performClick();
        // queren with no date or time picked gives "预约时间不完整".
        popup().findViewById(R.id.queren).performClick();
        assertEquals("预约时间不完整", ShadowToast.getTextOfLatestToast());
        // Tomorrow minus two days is yesterday at 10:00, a time in the past.
        Calendar yesterday = tomorrowAtTen();
        yesterday.add(Calendar.DATE, -2);
        book(popup(), yesterday);
        assertEquals("预约时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        // A refused time leaves the booking popup open, and no order is stored.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(last("orders", "9505"));
    }

    @Test
    public void serverRefusesWhatTheRulesRefuse() throws Exception {
        // An electrician cannot book himself.
        loginAs("13900000002", "", "2", "2");
        // User 2 opens his own detail page, with id "2", and is refused at once.
        ElecticianDetailActivity self = Robolectric.buildActivity(ElecticianDetailActivity.class, new Intent().putExtra("id", "2")).setup().get();
        self.findViewById(R.id.tijiao).performClick();
        waitFor(() -> "不能预约自己".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(self).getNextStartedActivity());

        // Every rule an order breaks is named, one line each, on the booking page.
        loginAs("13800009506", "", "1", "9506");
        // Bad values on purpose: productid 9, a seven-digit phone, an empty area and num 0; the
        // server names each broken rule on its own line, in this order.
        Intent extras = new Intent().putExtra("id", "3").putExtra("productid", "9").putExtra("phone", "1380000")
                .putExtra("set_province", "四川").putExtra("set_city", "成都").putExtra("set_area", "")
                .putExtra("set_detail", "x").putExtra("num", "0").putExtra("hint", "");
        Activity detail = Robolectric.buildActivity(FindListDetailActivity.class, extras).setup().get();
        waitFor(() -> text(detail, R.id.name_tv).equals("王师傅"));
        detail.findViewById(R.id.tijiao).performClick();
        book(popup(), tomorrowAtTen());
        // Waits for the toast with line breaks, which is the server's list of rules.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("\n"));
        assertEquals("产品类型错误\n电话号码错误\n安装地址不完整\n安装数量错误", ShadowToast.getTextOfLatestToast());
        assertNull(last("orders", "9506"));

        // Rules the app's own checks keep it from breaking.
        String past = String.valueOf(System.currentTimeMillis() / 1000 - 60);
        assertEquals("预约时间不能小于当前时间", post("orderapp/apply", "userid", "9506", "id", "3", "product_type", "1", "phone", "13800009506",
                "set_province", "四川", "set_city", "成都", "set_area", "锦江区", "set_detail", "x", "num", "1", "set_time", past).get("msg").getAsString());
        assertEquals("电工不存在", post("orderapp/orderSelf", "userid", "9506", "type", "1", "id", "1").get("msg").getAsString());
        assertEquals("请先填写找电工信息", post("find/apply", "userid", "9506", "eid", "3", "order_time", past).get("msg").getAsString());
        // 13900000003 is the phone of electrician 3, already registered.
        assertEquals("该手机号已注册", post("find/rec", "userid", "9506", "name", "王", "phone", "13900000003", "province", "四川").get("msg").getAsString());
        // The server answers this region's list with return_code -210.
        assertEquals(-210, post("find/findlist", "userid", "9506", "set_province", "上海", "set_city", "上海", "set_area", "黄浦区").get("return_code").getAsInt());
        assertNull(last("recommends", "9506"));
        assertNull(last("surveys", "9506"));
    }

    // ---- steps ----

    private static void fillOrderForm(View form, String phone, String... region) throws Exception {
        ((EditText) form.findViewById(R.id.phone_et)).setText(phone);
        // address_ll opens the area dialog that pickArea fills; address_tv then joins the names
        // with "/", for example "四川/成都/武侯区".
        form.findViewById(R.id.address_ll).performClick();
        pickArea(region);
        assertEquals(String.join("/", region), text(form, R.id.address_tv));
        ((EditText) form.findViewById(R.id.address_detail)).setText("天府大道1号");
        ((EditText) form.findViewById(R.id.num_et)).setText("2");
        ((EditText) form.findViewById(R.id.hint_et)).setText("周末上门");
    }

    /**
     * Fills and sends the recommendation form; unlike the order form, tv_address joins the region
     * with no separator.
     */
    private static void fillRecommendation(View form) throws Exception {
        ((EditText) form.findViewById(R.id.et_Name)).setText("赵电工");
        ((EditText) form.findViewById(R.id.et_Phone)).setText("13700009504");
        ((EditText) form.findViewById(R.id.et_age)).setText("40");
        form.findViewById(R.id.ll_address).performClick();
        pickArea("江苏", "苏州", "吴中区");
        assertEquals("江苏苏州吴中区", text(form, R.id.tv_address));
        form.findViewById(R.id.tuijian).performClick();
    }

    /** Chooses the region in the area dialog's three spinners and presses its 确定. */
    private static void pickArea(String... region) throws Exception {
        // The area dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.province_spinner, R.id.city_spinner, R.id.county_spinner};
        // The spinners are set in order: province, then city, then county.
        for (int i = 0; i < 3; i++) {
            Spinner spinner = dialog.findViewById(ids[i]);
            for (int j = 0; j < spinner.getCount(); j++) {
                // A name that no item matches leaves that spinner as it is.
                if (region[i].equals(spinner.getItemAtPosition(j))) {
                    spinner.setSelection(j);
                }
            }
            waitFor(() -> true);
        }
        dialog.findViewById(android.R.id.button2).performClick();
        waitFor(() -> true);
    }

    /** Picks the date and time in the booking popup and confirms. */
    private static void book(View popup, Calendar when) throws Exception {
        // time_ll opens a DatePickerDialog and time_ll1 a TimePickerDialog; Calendar.MONTH is
        // zero-based, the same as DatePickerDialog.updateDate expects.
        popup.findViewById(R.id.time_ll).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        popup.findViewById(R.id.time_ll1).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        popup.findViewById(R.id.queren).performClick();
    }

    /** Scrolls to the list's last row and stops there, which loads the next page. */
    private static void loadMore(ListView lv) throws Exception {
        // getCount includes the ListView's header and footer rows, so last is the very last row.
        int last = lv.getCount() - 1;
        lv.setSelection(last);
        waitFor(() -> lv.getLastVisiblePosition() == last);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Puts a route for the path in the server's stand-in; answers the one it replaces. */
    @SuppressWarnings("unchecked")
    private static Function<Object, Object> route(String path, Function<Object, Object> route) throws Exception {
        // routes is a private field of Api read by reflection; StubServer.start() is the object
        // whose map is changed.
        Field routes = Api.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // Map.put returns the handler it replaced, or null if the path had none; callers pass that
        // back to restore it.
        return ((Map<String, Function<Object, Object>>) routes.get(StubServer.start())).put(path, route);
    }

    private static void assertToast(View form, String toast) throws Exception {
        // Clears earlier toasts, so the assertion sees only the toast of this click, or null if it
        // shows none.
        ShadowToast.reset();
        form.findViewById(R.id.tijiao).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tomorrow at 10:00:00.000; zeroing seconds and milliseconds makes the picker's minute-precise
     * time equal to when, so getTimeInMillis() / 1000 matches the stored order_time.
     */
    private static Calendar tomorrowAtTen() {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DATE, 1);
        when.set(Calendar.HOUR_OF_DAY, 10);
        when.set(Calendar.MINUTE, 0);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    // ---- reading the screen and the server ----

    private static View popup() {
        // The content of the latest PopupWindow shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Joins the values of the keys with "|", for example keys eid and status give "3|0"; a missing
     * key throws, because get returns null.
     */
    private static String fields(JsonObject record, String... keys) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            joined.append(joined.length() > 0 ? "|" : "").append(record.get(key).getAsString());
        }
        return joined.toString();
    }

    private static JsonArray table(String name) throws Exception {
        return StubServer.start().table(name);
    }

    /** The last record of the table that the given user made. */
    private static JsonObject last(String table, String userid) throws Exception {
        // Walks the whole table and keeps the last match, so it is the newest record; null when
        // the user has none.
        JsonObject found = null;
        for (JsonElement e : table(table)) {
            if (userid.equals(e.getAsJsonObject().get("userid").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
