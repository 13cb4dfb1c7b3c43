/*
 * Drives an order through its life on the screens of a customer and an electrician, then checks
 * the steps the server refuses. Before each test, placeAnOrder starts a fresh StubServer, creates
 * both users and places one order; its id is kept in the field id, which step, order and field all
 * read, so every helper acts on that one order. Tests move the order forward either by clicking
 * through list, tab and detail, or directly through step, then compare the server's stored row
 * with what the screens show. Helpers such as finish and askForANewTime change the order's status,
 * so they must run before any screen that waits for that status.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmenix.diangong.bean.OrdersBean;
import com.welmenix.diangong.textbook.TablayoutAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Api;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders through their whole life: a customer and an electrician of each test's own on an order the customer placed
 * (through the server's orderapp/apply), each step taken on their screens; then the steps the server refuses.
 */
public class OrdersTest extends AppTest {

    /**
     * The server's message for a step that doesn't fit the order's current status or the user
     * asking; compared verbatim in stepsRefusedByStatusOrByWhoAsks.
     */
    private static final String REFUSED = "订单当前状态不能进行此操作";
    /**
     * Handle to the stub server started for this test; it hands out new user ids and lets tests
     * read the orders table directly.
     */
    private Api api;
    private JsonObject customer;
    private JsonObject electrician;
    /**
     * The order every helper acts on; timesRatingsAndComplaintsAreCheckedAndNotRepeated reassigns
     * it, and from then on step, order and field all see the new order.
     */
    private String id;

    @Before
    public void placeAnOrder() throws Exception {
        // A new server per test, so each test starts with only its own users and orders.
        api = StubServer.start();
        // Phones are built from the next user id, e.g. id 12 gives "13760000012"; type "1" makes
        // the customer and "2" the electrician, which list() uses to pick the order button.
        customer = newUser(String.format("1376%07d", api.nextId("users")), "1");
        electrician = newUser(String.format("1396%07d", api.nextId("users")), "2");
        // Must come after both users exist, because the order is sent with both their ids.
        id = place();
    }

    @Test
    public void customerListsOrdersByTabAndPage() throws Exception {
        // Together with the @Before order, the loop makes 11 orders; newest ends as the last one
        // placed, which the list should show first.
        String newest = id;
        for (int i = 0; i < 10; i++) {
            newest = place();
        }
        // Only the @Before order (still in id) is started, so tab 2 below expects exactly one row.
        step("orderapp/serviceStart", electrician);
        Activity list = list(customer);
        // The first page shows 10 of the 11 orders; the 11th only arrives with the next page.
        ListView all = tab(list, 0, 10);
        // Row 0 is a newer order still in "待服务", showing the electrician's name and product type.
        assertTrue(texts(all.getChildAt(0)).containsAll(Arrays.asList(name(electrician), "待服务", "产品类型：空调")));
        beforeTheAnswer(all, () -> pull(all));
        all.setSelection(9);
        waitFor(() -> all.getLastVisiblePosition() == 9);
        // Robolectric doesn't report scroll states itself, so the listener the list registered is
        // called directly with SCROLL_STATE_IDLE; at the last row, that is what loads page 2.
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The count going from 10 to 11 shows that page 2 brought the one remaining order.
        waitFor(() -> all.getCount() == 11);

        // Tab 2 holds only the order started above, with "服务中" and the "验收" action.
        ListView working = tab(list, 2, 1);
        assertTrue(texts(working.getChildAt(0)).containsAll(Arrays.asList("服务中", "验收")));
        // Cleared so the wait below can only match a toast raised by tab 3's empty answer.
        ShadowToast.reset();
        tab(list, 3, 0);
        waitFor(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));

        // Back on 全部, whose view was dropped: page 1 is loaded once, the newest order first.
        ListView again = tab(list, 0, 10);
        // The sleep lets any late reply arrive and idling the main looper runs its callbacks, so a
        // second load of page 1 would push the count past 10 before the assertions.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, again.getCount());
        // Item 0 being the last order placed shows the list is ordered newest first.
        assertEquals(newest, "" + ((OrdersBean.DataEntity) again.getAdapter().getItem(0)).getId());
    }

    @Test
    public void electricianStartsTheServiceFromHisList() throws Exception {
        // The electrician has exactly the one order placed in @Before.
        ListView lv = tab(list(electrician), 0, 1);
        assertTrue(texts(lv.getChildAt(0)).containsAll(Arrays.asList("订单编号：" + id, "待服务", "去服务", "取消订单")));
        beforeTheAnswer(lv, () -> pull(lv));
        // In status "待服务" the row's left button is "去服务", so the click starts the service.
        lv.getChildAt(0).findViewById(R.id.tv_left).performClick();
        waitFor(() -> texts(lv.getChildAt(0)).containsAll(Arrays.asList("服务中", "上传照片")));
        // Status "3" is what the server stores once the service has started.
        assertEquals("3", field("status"));
        // Starting the service raises the customer's unread flag;
        // unreadFlagsShowInTheBadgeUntilTheDetailIsOpened relies on this.
        assertTrue(order().get("userunread").getAsBoolean());
    }

    @Test
    public void customerAsksForANewTimeWithThePicker() throws Exception {
        Activity detail = detail(customer, "待服务");
        click(detail, R.id.go_server, "更改预约时间");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 of the dialog's view is taken as the year picker; adding one moves the chosen
        // time about a year forward.
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        year.setValue(year.getValue() + 1);
        // The positive button sends the new time; the detail only changes once the server has
        // answered.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(detail, R.id.zhuangtai).equals("已申请更改时间"));
        assertEquals(View.GONE, detail.findViewById(R.id.go_server).getVisibility());
        assertEquals("1", field("status"));
        // 300 days is 25,920,000 seconds: a margin below a full year, so the check holds whatever
        // day and month the picker started on.
        assertTrue(Long.parseLong(field("change_time")) > Long.parseLong(field("order_time")) + 300 * 86400);
        // The request raises the electrician's unread flag, not the customer's.
        assertTrue(order().get("hunterunread").getAsBoolean());
    }

    @Test
    public void electricianAgreesToTheNewTimeInTheDetail() throws Exception {
        // The time the customer asked for, which must become the order's order_time once agreed.
        String time = askForANewTime();
        Activity detail = detail(electrician, "已申请更改时间");
        // true_tv is the agree button of the pending request.
        detail.findViewById(R.id.true_tv).performClick();
        waitFor(() -> text(detail, R.id.zhuangtai).equals("待服务"));
        assertEquals("去服务", text(detail, R.id.go_server));
        // The agree/refuse area is hidden once the request is answered.
        assertEquals(View.GONE, detail.findViewById(R.id.trueOrFalse).getVisibility());
        assertEquals(time, field("order_time"));
        // Agreeing returns the order to status "0" with the new time.
        assertEquals("0", field("status"));

        Activity seen = detail(customer, "待服务");
        // Unlike at the start of customerAsksForANewTimeWithThePicker, the customer's detail now
        // hides the button; the server also refuses a second change (see
        // timesRatingsAndComplaintsAreCheckedAndNotRepeated).
        assertEquals(View.GONE, seen.findViewById(R.id.go_server).getVisibility());
    }

    @Test
    public void electricianRefusesTheNewTimeFromHisList() throws Exception {
        // The original time is read before the request, to show that refusing keeps it.
        String time = order().get("order_time").getAsString();
        askForANewTime();
        Activity list = list(electrician);
        ListView lv = tab(list, 0, 1);
        assertTrue(texts(lv.getChildAt(0)).containsAll(Arrays.asList("会员申请更改时间", "同意", "拒绝")));
        // While a change is pending, the row's right button is "拒绝".
        lv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        waitFor(() -> texts(lv.getChildAt(0)).contains("去服务"));
        // A refusal leaves the order in status "2", which still offers "去服务".
        assertEquals("2", field("status"));
        assertEquals(time, field("order_time"));
        // detail() returns only once the customer's detail shows this status text, so the call
        // itself is the check.
        detail(customer, "电工拒绝更改时间");

        // The row's buttons still do what they say: 取消订单 opens the cancel form, 去服务 starts the service.
        lv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        // next(list) is the activity the row's click started.
        assertEquals("取消订单", text(next(list), R.id.title_center));
        lv.getChildAt(0).findViewById(R.id.tv_left).performClick();
        waitFor(() -> texts(lv.getChildAt(0)).contains("服务中"));
        assertEquals("3", field("status"));
    }

    @Test
    public void electricianUploadsPhotosOfTheWork() throws Exception {
        // The service must have started before the electrician may upload photos.
        step("orderapp/serviceStart", electrician);
        // Places an image where the photo picker will find it; the returned bitmap isn't needed
        // here.
        pictures();
        Activity detail = detail(electrician, "服务中");
        click(detail, R.id.go_server, "上传照片");
        // Hands the picker's result back to the detail, which then uploads the photo.
        returnResult(detail, next(detail));
        waitFor(() -> text(detail, R.id.zhuangtai).equals("待验收"));
        JsonArray photos = order().getAsJsonArray("photo");
        assertFalse(photos.size() == 0);
        // Fetching the stored URL checks that the server serves the upload, not only records it;
        // try-with-resources closes the response.
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(photos.get(0).getAsString()).build()).execute()) {
            assertEquals(200, image.code());
        }

        // The image behind the first stored URL, compared with the first grid cell on both users'
        // details.
        Bitmap sent = picture(photos.get(0).getAsString());
        waitForPicture(cell(detail.findViewById(R.id.gridView), 0), sent);

        Activity seen = detail(customer, "待验收");
        assertEquals(View.VISIBLE, seen.findViewById(R.id.picture).getVisibility());
        // The customer's grid holds one cell per stored photo.
        assertEquals(photos.size(), ((GridView) seen.findViewById(R.id.gridView)).getAdapter().getCount());
        waitForPicture(cell(seen.findViewById(R.id.gridView), 0), sent);
    }

    @Test
    public void customerConfirmsTheWork() throws Exception {
        step("orderapp/serviceStart", electrician);
        Activity detail = detail(customer, "服务中");
        // With the service running, the customer's button is "确认验收".
        click(detail, R.id.go_server, "确认验收");
        waitFor(() -> text(detail, R.id.zhuangtai).equals("待评价"));
        assertEquals("评价", text(detail, R.id.go_server));
        // Confirming moves the order to status "5", where the button turns into "评价".
        assertEquals("5", field("status"));
        assertTrue(order().get("hunterunread").getAsBoolean());
    }

    @Test
    public void customerRatesTheElectricianAndEarnsPoints() throws Exception {
        // Moves the order to the rating stage through the server, without the screens.
        finish();
        Activity detail = detail(customer, "待评价");
        click(detail, R.id.go_server, "评价");
        // The popup is opened, dismissed with back and opened again before it is filled in.
        back(detail);
        click(detail, R.id.go_server, "评价");
        ((RatingBar) popup().findViewById(R.id.ratingBar)).setRating(3);
        popup().findViewById(R.id.queren).performClick();
        // Read at once, with no wait: the popup refuses empty text before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popup().findViewById(R.id.content_et)).setText("来晚了半小时");
        popup().findViewById(R.id.queren).performClick();
        // The button is hidden once the server has stored the rating.
        waitFor(() -> detail.findViewById(R.id.go_server).getVisibility() == View.GONE);
        // The stars, the comment and the comment flag are joined with "|" so one assertion
        // compares all three.
        assertEquals("3|来晚了半小时|1", field("stars") + "|" + field("comment") + "|" + field("usercommentstatus"));

        // A fresh MainActivity for the customer, to read the points the rating earned.
        MainActivity main = main(customer);
        main.findViewById(R.id.wo_ll).performClick();
        // The me tab's views appear after loading, so the points row is waited for.
        waitFor(() -> main.findViewById(R.id.me_jife_ll) != null);
        main.findViewById(R.id.me_jife_ll).performClick();
        Activity points = next(main);
        waitFor(() -> texts(points).containsAll(Arrays.asList("评价订单", "+5")));
        // The customer is new to this test, so the rating's 5 points are the whole total.
        assertEquals("5", text(points, R.id.all_jifen));
    }

    @Test
    public void electricianRatesTheCustomerWithFiveStarsAndNoText() throws Exception {
        finish();
        Activity detail = detail(electrician, "待评价");
        click(detail, R.id.go_server, "评价");
        back(detail);
        click(detail, R.id.go_server, "评价");
        // Neither the rating nor the text is changed; unlike the customer's popup, this one is
        // sent without text, and the server stores 5 stars.
        popup().findViewById(R.id.queren).performClick();
        waitFor(() -> detail.findViewById(R.id.go_server).getVisibility() == View.GONE);
        assertEquals("5|1", field("userstars") + "|" + field("huntercommentstatus"));

        Activity seen = detail(customer, "已完成");
        // The customer sees the electrician's 5 stars on an order now "已完成".
        assertEquals(5f, ((RatingBar) seen.findViewById(R.id.stars)).getRating(), 0f);
        // The customer, who has not rated yet, still gets the "评价" button.
        assertEquals("评价", text(seen, R.id.go_server));
    }

    @Test
    public void electricianCancelsWithAReasonAndAPhoto() throws Exception {
        // The image the picker will hand back, later compared with the cancel form's grid cell.
        Bitmap work = pictures();
        Activity list = list(electrician);
        ListView lv = tab(list, 0, 1);
        // On a "待服务" row, the right button is "取消订单", which opens the cancel form.
        lv.getChildAt(0).findViewById(R.id.tv_right).performClick();
        Activity cancel = next(list);
        assertEquals("取消订单", text(cancel, R.id.title_center));
        GridView grid = cancel.findViewById(R.id.gridView);
        // Tapping cell 0 of the grid starts the photo picker, returned to the form below.
        tap(grid, 0);
        returnResult(cancel, next(cancel));
        waitForPicture(cell(grid, 0), work);
        ((EditText) cancel.findViewById(R.id.content_et)).setText("临时有事");
        cancel.findViewById(R.id.commit).performClick();
        // The form closes only after the server has accepted the cancellation.
        waitFor(cancel::isFinishing);
        // Status "7" and the reason typed into the form.
        assertEquals("7|临时有事", field("status") + "|" + field("cancel_content"));
        // The cancel request carried at least one photo.
        assertFalse(order().getAsJsonArray("cancel_photo").size() == 0);
        // Waits for the customer's detail to show the order as cancelled.
        detail(customer, "已取消");
    }

    @Test
    public void customerComplainsAboutTheElectrician() throws Exception {
        // Cancelled through the server, since only the complaint's screens are under test here.
        step("orderapp/hunterCancel", electrician, "content", "临时有事");
        complain(detail(customer, "已取消"), "投诉电工", "取消太晚");
        assertEquals("1|取消太晚", field("complainhunter") + "|" + field("complainhunter_content"));
        // After the complaint the customer's detail hides the button; the server also refuses a
        // repeat (see timesRatingsAndComplaintsAreCheckedAndNotRepeated).
        assertEquals(View.GONE, detail(customer, "已取消").findViewById(R.id.go_server).getVisibility());
    }

    @Test
    public void electricianComplainsAboutTheCustomer() throws Exception {
        step("orderapp/hunterCancel", electrician, "content", "地址不对");
        complain(detail(electrician, "已取消"), "投诉用户", "留的地址找不到");
        assertEquals("1|留的地址找不到", field("complainuser") + "|" + field("complainuser_content"));
    }

    @Test
    public void unreadFlagsShowInTheBadgeUntilTheDetailIsOpened() throws Exception {
        // The electrician's badge counts the new order placed in @Before.
        assertEquals("1", badge(electrician));
        // Opening the detail and starting the service from it; once status is "3", the
        // electrician's flag is expected to be cleared.
        detail(electrician, "待服务").findViewById(R.id.go_server).performClick();
        waitFor(() -> "3".equals(field("status")));
        assertFalse(order().get("hunterunread").getAsBoolean());
        // Starting the service raised the customer's flag, so the customer's badge now shows 1.
        assertEquals("1", badge(customer));
        detail(customer, "服务中");
        // After the customer has opened the detail, checkDone reports nothing unread left.
        assertEquals(0, post("orderapp/checkDone", "userid", customer.get("id").getAsString()).get("total").getAsInt());
    }

    // ---- the server's rules ----

    @Test
    public void stepsRefusedByStatusOrByWhoAsks() throws Exception {
        // Each of these paths is refused for the electrician while the new order is "待服务"; passing
        // the path as the message names the path that fails.
        for (String path : new String[]{"orderapp/agreeChange", "orderapp/denyChange", "orderapp/uploadPhoto",
                "orderapp/commentUser", "orderapp/complainUser"}) {
            assertEquals(path, REFUSED, step(path, electrician));
        }
        for (String path : new String[]{"orderapp/orderCheck", "orderapp/commentHunter", "orderapp/complainHunter"}) {
            assertEquals(path, REFUSED, step(path, customer));
        }
        // A step meant for the other role is answered with "订单不存在", not REFUSED.
        assertEquals("订单不存在", step("orderapp/serviceStart", customer));
        assertEquals("订单不存在", step("orderapp/changeTime", electrician, "time", tomorrow()));
        // workDetail with a customer's id answers return_code 1.
        assertEquals(1, post("orderapp/workDetail", "userid", customer.get("id").getAsString(), "order_id", id).get("return_code").getAsInt());
        // From status "3" on, cancelling, changing the time and starting again are all refused.
        step("orderapp/serviceStart", electrician);
        assertEquals(REFUSED, step("orderapp/hunterCancel", electrician, "content", "不去了"));
        assertEquals(REFUSED, step("orderapp/changeTime", customer, "time", tomorrow()));
        assertEquals(REFUSED, step("orderapp/serviceStart", electrician));
        // An upload without photos names the missing photo rather than the status.
        assertEquals("请选择照片", step("orderapp/uploadPhoto", electrician));
        // None of the refused steps changed the status.
        assertEquals("3", field("status"));
    }

    @Test
    public void timesRatingsAndComplaintsAreCheckedAndNotRepeated() throws Exception {
        // The server refuses this fixed time with its message about times earlier than now.
        assertEquals("预约时间不能小于当前时间", step("orderapp/changeTime", customer, "time", "1600000000"));
        askForANewTime();
        // After one agreed change, the server refuses another request.
        step("orderapp/agreeChange", electrician);
        assertEquals("预约时间只能更改一次", step("orderapp/changeTime", customer, "time", tomorrow()));
        // A reason of a single space counts as empty.
        assertEquals("内容不能为空", step("orderapp/hunterCancel", electrician, "content", " "));

        // From here on the order is in the rating stage.
        finish();
        // A rating of 0 stars is refused.
        assertEquals("请选择评分", step("orderapp/commentHunter", customer, "star", "0"));
        // On the server the electrician's comment may not be empty; the second call, with text, is
        // stored.
        assertEquals("请输入评论内容", step("orderapp/commentUser", electrician, "star", "4", "comment", ""));
        assertEquals("ok", step("orderapp/commentUser", electrician, "star", "4", "comment", "好沟通"));
        // A second rating is refused whatever its content.
        assertEquals("已经评价过了", step("orderapp/commentUser", electrician, "star", "5"));

        // A new order takes over id, so the complaint checks below run on a cancelled order of
        // their own.
        id = place();
        step("orderapp/hunterCancel", electrician, "content", "不去了");
        assertEquals("内容不能为空", step("orderapp/complainHunter", customer, "content", ""));
        assertEquals("ok", step("orderapp/complainHunter", customer, "content", "爽约"));
        assertEquals("已经投诉过了", step("orderapp/complainHunter", customer, "content", "爽约"));
    }

    // ---- helpers ----

    /** Places an order of the customer's with the electrician, as OrderActivity does, and answers its id. */
    private String place() throws Exception {
        // The same fields the order screen sends.
        JsonObject answer = post("orderapp/apply", "userid", customer.get("id").getAsString(), "id", electrician.get("id").getAsString(),
                "product_type", "1", "phone", customer.get("phone").getAsString(), "set_province", "四川", "set_city", "成都",
                "set_area", "武侯区", "set_detail", "天府大道1号", "num", "2", "hint", "", "set_time", tomorrow());
        // The answer's JSON is the failure message, so a failing test shows the server's reason.
        assertEquals(answer.toString(), 0, answer.get("return_code").getAsInt());
        // The new order's id is taken from the last row of the orders table, which holds as long
        // as apply appends each order at the end.
        JsonArray orders = api.table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** The customer asks for the same time a year on; answers that time. */
    private String askForANewTime() throws Exception {
        // 365 × 86400 = 31,536,000 seconds after the order's current time.
        String time = String.valueOf(Long.parseLong(field("order_time")) + 365 * 86400);
        assertEquals("ok", step("orderapp/changeTime", customer, "time", time));
        return time;
    }

    /** The service started and the work confirmed: the order is to be rated. */
    private void finish() throws Exception {
        // The order matters: the server refuses orderCheck before the service has started.
        step("orderapp/serviceStart", electrician);
        step("orderapp/orderCheck", customer);
    }

    /** A step on the order by the user: "ok" or the server's message. */
    private String step(String path, JsonObject user, String... more) throws Exception {
        // Four fixed entries come first: e.g. more = {"content", "x"} gives userid, the user's id,
        // order_id, id, "content", "x".
        String[] pairs = new String[more.length + 4];
        pairs[0] = "userid";
        pairs[1] = user.get("id").getAsString();
        pairs[2] = "order_id";
        pairs[3] = id;
        System.arraycopy(more, 0, pairs, 4, more.length);
        JsonObject answer = post(path, pairs);
        // return_code 0 becomes "ok"; any other code returns the server's message.
        return answer.get("return_code").getAsInt() == 0 ? "ok" : answer.get("msg").getAsString();
    }

    private JsonObject order() {
        // Read anew on each call, so assertions see the order's latest stored state.
        return api.find("orders", "id", id);
    }

    private String field(String key) {
        return order().get(key).getAsString();
    }

    private static String name(JsonObject user) {
        return user.get("name").getAsString();
    }

    private static String tomorrow() {
        // Seconds since the epoch, one day (86400 seconds) ahead, the unit the order times are
        // stored in.
        return String.valueOf(System.currentTimeMillis() / 1000 + 86400);
    }

    private static MainActivity main(JsonObject user) {
        // Opens MainActivity logged in as this user, from the user's phone, type and id.
        return main(user.get("phone").getAsString(), user.get("type").getAsString(), user.get("id").getAsString());
    }

    /** The user's order centre (DingDanActivity, or EDingDanActivity for an electrician), opened from the me tab. */
    private static Activity list(JsonObject user) throws Exception {
        MainActivity main = main(user);
        main.findViewById(R.id.wo_ll).performClick();
        // Type "2" opens the electrician's order list; any other type opens indentCenter.
        int button = "2".equals(user.get("type").getAsString()) ? R.id.myDingdan : R.id.indentCenter;
        // The me tab's views appear only after it loads, so the button is waited for.
        waitFor(() -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return next(main);
    }

    /** Selects the tab and answers its list once it holds the given number of rows. */
    private static ListView tab(Activity list, int tab, int rows) throws Exception {
        ((TabLayout) list.findViewById(R.id.tl)).getTabAt(tab).select();
        ViewPager pager = list.findViewById(R.id.viewpager);
        // 60 frames of 16 ms idle the looper for 960 ms in all.
        for (int frame = 0; frame < 60; frame++) { // the frames of the pages' scroll, which Robolectric doesn't draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        // The fragment is taken from the adapter for the same position as the tab.
        Fragment page = ((TablayoutAdapter) pager.getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null);
        ListView lv = page.getView().findViewById(R.id.lv);
        // rows == 0 allows an empty tab with no child views; otherwise at least one child must
        // exist, so callers can use getChildAt(0).
        waitFor(() -> lv.getCount() == rows && (rows == 0 || lv.getChildCount() > 0));
        return lv;
    }

    /** The order's detail, opened from the user's list, once it shows the status. */
    private static Activity detail(JsonObject user, String status) throws Exception {
        Activity list = list(user);
        // Opens the first row of tab 0, so callers expect the user to see exactly one order there.
        ListView lv = tab(list, 0, 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = next(list);
        waitFor(() -> text(detail, R.id.zhuangtai).equals(status));
        return detail;
    }

    private static void click(Activity activity, int id, String label) {
        // Checks the button's label before clicking, so a wrong status fails here instead of
        // triggering a different action.
        assertEquals(label, text(activity, id));
        activity.findViewById(id).performClick();
    }

    /** Complains from the detail's button: an empty text is refused on the screen, then the text is sent. */
    private static void complain(Activity detail, String label, String content) throws Exception {
        click(detail, R.id.go_server, label);
        Activity form = next(detail);
        assertEquals(label, text(form, R.id.title_center));
        // Sent empty first: the form refuses it with a toast, checked at once with no wait.
        form.findViewById(R.id.commit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.content_et)).setText(content);
        form.findViewById(R.id.commit).performClick();
        // The form closes only once the server has accepted the complaint.
        waitFor(form::isFinishing);
    }

    /** The number MainActivity's badge shows the user. */
    private static String badge(JsonObject user) throws Exception {
        TextView badge = main(user).findViewById(R.id.newMsg);
        // The badge stays hidden until there is something unread, so its text is read only once it
        // shows.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        return badge.getText().toString();
    }

    /** An image in the device's Pictures folder, for the PhotoPicker's stand-in to pick. */
    private static Bitmap pictures() throws Exception {
        // A fixed color makes the picked image recognisable when the grid's cells are compared
        // with it.
        return picture("work.png", Color.rgb(40, 160, 60));
    }

    /** Delivers the result of an activity that another started for a result. */
    private static void returnResult(Activity from, Activity started) {
        // Robolectric doesn't return results between activities itself, so the started activity's
        // request, code and data are fed back to the one that started it.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static View popup() {
        // Re-read on each call, so it always gives the most recent popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
