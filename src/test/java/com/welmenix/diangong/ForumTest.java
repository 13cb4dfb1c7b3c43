/*
 * Tests the forum through the main screen's forum tab and the my-space activity, and tests the
 * server's forumapp rules by posting to its paths directly. The screen tests reach a page with
 * forum, mySpace or openNewest. They read a list's rows through its adapter with rows, then check
 * the server's view with detail, lists or values. publish makes a post and finds its id by
 * searching for its content, so each content string a test uses is unique. mark sends a like,
 * collect or follow with status 1 to set it and 2 to undo it, and returns the server's
 * return_code.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmenix.diangong.quanzhi.MeQuanZhiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum against the server's stand-in. Each test makes its own posts, and follows run between pairs of users that
 * no other test uses; 李师傅 (user 2) keeps his seed posts and follows.
 */
public class ForumTest extends AppTest {

    /** The forum tab of the main screen as the given user. */
    private static MainActivity forum(String userid, String type) throws Exception {
        // The phone is "1390000000" plus the user id, for example 13900000001 for user 1; the tab
        // is ready once its list has a row.
        MainActivity main = main("1390000000" + userid, type, userid);
        main.findViewById(R.id.quanzhi_ll).performClick();
        waitFor(() -> rows(main.mTab015.getView().findViewById(R.id.lv)).size() > 0);
        return main;
    }

    @Test
    public void listShowsPostsWithCommentsByRangeAndKeyword() throws Exception {
        MainActivity main = forum("1", "1");
        View page = main.mTab015.getView();
        ListView lv = page.findViewById(R.id.lv);
        // With no keyword, the first post the server lists is the newest, which must be the list's
        // first row.
        JsonObject newest = post("forumapp/lists", "userid", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(rows(lv).get(0).contains(newest.get("content").getAsString()));

        search(page, "跳闸");
        // Both the adapter and the laid-out children must hold one row, so getChildAt(0) is that
        // post's view.
        waitFor(() -> rows(lv).size() == 1 && lv.getChildCount() == 1);
        List<String> row = texts(lv.getChildAt(0));
        assertTrue(row.contains("家里总是跳闸，求推荐靠谱的电工"));
        List<JsonObject> comments = new ArrayList<>();
        // The post's first comment is shown as "sender:content" and the second, a reply, as
        // "sender 回复 receiver:content".
        detail("1", "2").getAsJsonArray("comment").forEach(e -> comments.add(e.getAsJsonObject()));
        assertEquals(2, comments.size());
        assertTrue(row.contains(comments.get(0).get("senderName").getAsString() + ":可以找我，锦江区上门很快"));
        assertTrue(row.contains(comments.get(1).get("senderName").getAsString() + " 回复 "
                + comments.get(1).get("receiverName").getAsString() + ":好的，谢谢王师傅"));

        // title_rl opens the range popup; item 1 switches the title to "查看推荐贴" and lists two
        // posts.
        page.findViewById(R.id.title_rl).performClick();
        ListView ranges = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        ranges.performItemClick(null, 1, 1);
        waitFor(() -> rows(lv).size() == 2);
        assertEquals("查看推荐贴", ((TextView) page.findViewById(R.id.title_center)).getText().toString());
        assertTrue(rows(lv).get(0).contains("冬季用电安全：取暖器不要和大功率电器共用插排"));
        assertTrue(rows(lv).get(1).contains("配电箱改造完工，分路清晰，漏保全部换新，大家看看做得怎么样"));
    }

    /** Refreshing, searching or picking a range empties the list at once; a touch before the server answers finds no stale rows. */
    @Test
    public void touchingTheListWhileItReloads() throws Exception {
        MainActivity main = forum("1", "1");
        View page = main.mTab015.getView();
        ListView lv = page.findViewById(R.id.lv);
        beforeTheAnswer(lv, () -> pull(lv));
        beforeTheAnswer(lv, () -> search(page, "跳闸"));
        page.findViewById(R.id.title_rl).performClick();
        ListView ranges = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        beforeTheAnswer(lv, () -> ranges.performItemClick(null, 0, 0));
    }

    @Test
    public void postImagesShowAndOpenFullScreen() throws Exception {
        MainActivity main = forum("1", "1");
        View page = main.mTab015.getView();
        ListView lv = page.findViewById(R.id.lv);
        search(page, "配电箱改造");
        waitFor(() -> rows(lv).size() == 1 && lv.getChildCount() == 1);
        // The photo URLs of the post as the server lists them; each grid cell must show the
        // picture of its URL.
        JsonArray urls = post("forumapp/lists", "userid", "1", "keyword", "配电箱改造").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("photo");
        GridView row = lv.getChildAt(0).findViewById(R.id.gridView);
        waitForPicture(cell(row, 0), picture(urls.get(0).getAsString()));

        lv.getChildAt(0).findViewById(R.id.list_ll).performClick();
        Activity detail = next(main);
        GridView grid = detail.findViewById(R.id.gridView);
        for (int i = 0; i < urls.size(); i++) {
            waitForPicture(cell(grid, i), picture(urls.get(i).getAsString()));
        }
        // Tapping the second picture opens the pager at "2/2".
        tap(grid, 1);
        Activity pager = next(detail);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void likeFollowAndCollectFromTheList() throws Exception {
        // User 5's new post is the newest, so it is row 0 in user 1's list.
        String id = publish("5", "列表里点赞关注收藏的帖子");
        MainActivity main = forum("1", "1");
        ListView lv = main.mTab015.getView().findViewById(R.id.lv);
        waitFor(() -> lv.getChildCount() > 0);
        View row = lv.getChildAt(0);
        assertTrue(texts(row).contains("列表里点赞关注收藏的帖子"));
        // Before any tap the row shows the icons for not liked and not collected.
        assertTrue(shows(row, R.id.zan_iv, R.mipmap.zanfalse));
        assertTrue(shows(row, R.id.shoucang_iv, R.mipmap.uncollect));

        row.findViewById(R.id.zan_ll).performClick();
        // The like count in the row goes to 1.
        waitFor(() -> rows(lv).get(0).contains("1"));
        lv.getChildAt(0).findViewById(R.id.guanzhu_ll).performClick();
        waitFor(() -> rows(lv).get(0).contains("已关注"));
        lv.getChildAt(0).findViewById(R.id.shoucang_ll).performClick();
        waitFor(() -> rows(lv).get(0).contains("已收藏"));
        // The server's detail for user 1 confirms the like count and all three flags.
        JsonObject post = detail("1", id);
        assertEquals(1, post.get("up").getAsInt());
        assertEquals(1, post.get("isup").getAsInt());
        assertEquals(1, post.get("isfocus").getAsInt());
        assertEquals(1, post.get("iscollect").getAsInt());

        // A second collect tap undoes the collect; the like stays, so zan_iv still shows zantrue.
        lv.getChildAt(0).findViewById(R.id.shoucang_ll).performClick();
        waitFor(() -> rows(lv).get(0).contains("收藏"));
        assertEquals(0, detail("1", id).get("iscollect").getAsInt());
        assertTrue(shows(lv.getChildAt(0), R.id.zan_iv, R.mipmap.zantrue));
        assertTrue(shows(lv.getChildAt(0), R.id.shoucang_iv, R.mipmap.uncollect));
    }

    @Test
    public void likeFollowAndCollectFromTheDetail() throws Exception {
        String id = publish("4", "详情里点赞关注收藏的帖子");
        // User 3, of type 2, opens the new post written by user 4.
        Activity detail = openNewest(forum("3", "2"));
        assertTrue(shows(detail.getWindow().getDecorView(), R.id.zan_iv, R.mipmap.zanfalse));
        assertTrue(shows(detail.getWindow().getDecorView(), R.id.shoucang_iv, R.mipmap.uncollect));
        detail.findViewById(R.id.zan_ll).performClick();
        waitFor(() -> text(detail, R.id.zan_tv).equals("1"));
        detail.findViewById(R.id.guanzhu_ll).performClick();
        waitFor(() -> text(detail, R.id.guanzhu_tv).equals("已关注"));
        detail.findViewById(R.id.shoucang_ll).performClick();
        waitFor(() -> text(detail, R.id.shoucang_tv).equals("已收藏"));
        JsonObject post = detail("3", id);
        assertEquals(1, post.get("isup").getAsInt());
        assertEquals(1, post.get("isfocus").getAsInt());
        assertEquals(1, post.get("iscollect").getAsInt());

        detail.findViewById(R.id.guanzhu_ll).performClick();
        waitFor(() -> text(detail, R.id.guanzhu_tv).equals("关注TA"));
        assertEquals(0, detail("3", id).get("isfocus").getAsInt());
    }

    @Test
    public void commentReplyAndDeleteOwnCommentInTheDetail() throws Exception {
        String id = publish("5", "评论和回复的帖子");
        // A comment by user 3 already exists before the page opens.
        post("forumapp/comment", "userid", "3", "type", "2", "forumId", id, "content", "王师傅的评论");
        Activity detail = openNewest(forum("1", "1"));
        EditText input = detail.findViewById(R.id.comment_et);

        // pinglun_ll starts a comment, which is then sent with send_tv.
        detail.findViewById(R.id.pinglun_ll).performClick();
        input.setText("张先生的评论");
        detail.findViewById(R.id.send_tv).performClick();
        waitFor(() -> detail("1", id).getAsJsonArray("comment").size() == 2);

        // The comments are an HTML page in a WebView; the test fetches that page by its URL and
        // picks the link to tap from it.
        WebView web = detail.findViewById(R.id.webview);
        String page = get(shadowOf(web).getLastLoadedUrl());
        // The link holding "/3/2/" belongs to user 3's comment; tapping it turns the input into a
        // reply to that comment.
        click(web, link(page, "/3/2/"));
        assertEquals("回复：王师傅的评论", input.getHint().toString());
        input.setText("张先生的回复");
        detail.findViewById(R.id.send_tv).performClick();
        waitFor(() -> detail("1", id).getAsJsonArray("comment").size() == 3);
        // The reply is listed right after the comment it answers, at index 1, with depth "2" and
        // user 3 as receiver.
        JsonObject reply = detail("1", id).getAsJsonArray("comment").get(1).getAsJsonObject();
        assertEquals("张先生的回复", reply.get("content").getAsString());
        assertEquals("2", reply.get("depth").getAsString());
        assertEquals("3", reply.get("receiver").getAsString());

        // The link to user 1's own comment carries the URL-encoded content; tapping it asks to
        // delete.
        click(web, link(get(shadowOf(web).getLastLoadedUrl()), "/1/1/" + URLEncoder.encode("张先生的评论", "UTF-8")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail("1", id).toString().contains("张先生的评论"));
        // Deleting user 1's comment leaves his reply to user 3's comment.
        assertTrue(detail("1", id).toString().contains("张先生的回复"));
    }

    @Test
    public void publishWithPhotosAndAPlace() throws Exception {
        // Two pictures of different colours, expected in the grid in this order.
        Bitmap red = picture("a.png", Color.rgb(200, 40, 40));
        Bitmap blue = picture("b.png", Color.rgb(40, 40, 200));
        System.setProperty("baidu.location", "31.2363,121.4803");
        try {
            MainActivity main = forum("3", "2");
            main.mTab015.getView().findViewById(R.id.rel_s).performClick();
            Activity fabu = next(main);
            GridView photos = fabu.findViewById(R.id.gridView);
            // With no photos picked, cell 0 shows the shangchuan picture.
            waitForPicture(cell(photos, 0), BitmapFactory.decodeResource(fabu.getResources(), R.mipmap.shangchuan));
            tap(photos, 0);
            // The picker's result is delivered back to the publish page by hand.
            returnResult(fabu, next(fabu));
            // Three cells: the two picked pictures at 0 and 1 and one more.
            assertEquals(3, photos.getAdapter().getCount());
            waitForPicture(cell(photos, 0), red);
            waitForPicture(cell(photos, 1), blue);

            fabu.findViewById(R.id.location_ll).performClick();
            Activity location = next(fabu);
            ListView places = location.findViewById(R.id.lv);
            waitFor(() -> places.getAdapter().getCount() > 0);
            assertTrue(rows(places).get(0).contains("人民广场"));
            // A search with no match empties the list, and touching the empty list must not throw.
            search(location.getWindow().getDecorView(), "没有这个地方");
            waitFor(() -> places.getAdapter().getCount() == 0);
            touch(places);
            search(location.getWindow().getDecorView(), "外滩");
            waitFor(() -> places.getAdapter().getCount() == 1);
            places.performItemClick(null, 0, 0);
            returnResult(fabu, location);
            // The chosen place's address is shown on the publish page and later stored as the
            // post's location.
            assertEquals("上海市黄浦区中山东一路", text(fabu, R.id.location_tv));

            ((EditText) fabu.findViewById(R.id.content)).setText("新装的灯带，晚上效果不错");
            fabu.findViewById(R.id.commit).performClick();
            // The publish page finishes once the post is sent.
            waitFor(fabu::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject post = post("forumapp/lists", "userid", "3", "keyword", "新装的灯带").getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals("上海市黄浦区中山东一路", post.get("location").getAsString());
            assertEquals(2, post.getAsJsonArray("photo").size());
            try (Response image = new OkHttpClient().newCall(new Request.Builder()
                    .url(post.getAsJsonArray("photo").get(0).getAsString()).build()).execute()) {
                byte[] sent = image.body().bytes();
                // A JPEG starts with bytes FF D8; & 0xFF drops the byte's sign, so FF and D8 give
                // 0xFF00 | 0xD8 = 0xFFD8.
                assertEquals("the compressed JPEG, not the picked PNG", 0xFFD8, (sent[0] & 0xFF) << 8 | sent[1] & 0xFF);
            }
        } finally {
            // Cleared even when an assertion fails, so other tests do not see the property.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void myPostsListAndDeleteOwnPost() throws Exception {
        publish("4", "我的帖子：要删掉的这条");
        MeQuanZhiActivity space = mySpace("4");
        ListView lv = space.mTab01.getView().findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() > 0 && lv.getChildCount() > 0);
        // On my space, focusNum shows the user's post count, the server's forumNum.
        int posts = Integer.parseInt(text(space, R.id.focusNum));
        assertEquals(post("forumapp/myForum", "userid", "4").getAsJsonObject("user").get("forumNum").getAsInt(), posts);
        assertTrue(rows(lv).get(0).contains("我的帖子：要删掉的这条"));
        beforeTheAnswer(lv, () -> pull(lv));

        lv.getChildAt(0).findViewById(R.id.del_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rows(lv).toString().contains("我的帖子：要删掉的这条"));
        // Deleting the post lowers the count shown by one.
        assertEquals(String.valueOf(posts - 1), text(space, R.id.focusNum));
        assertEquals(0, post("forumapp/lists", "userid", "4", "keyword", "我的帖子：要删掉的这条").getAsJsonArray("data").size());
    }

    @Test
    public void mySpaceListsFollowsFansAndCollections() throws Exception {
        // User 4 follows and collects user 3's post, and user 5 follows user 4's post, so user 4
        // has a follow, a fan and a collection.
        String byWang = publish("3", "王师傅的帖子，赵师傅收藏了");
        String byZhao = publish("4", "赵师傅的帖子，刘师傅关注了他");
        post("forumapp/focus", "userid", "4", "type", "2", "forumId", byWang, "status", "1");
        post("forumapp/collect", "userid", "4", "type", "2", "forumId", byWang, "status", "1");
        post("forumapp/focus", "userid", "5", "type", "2", "forumId", byZhao, "status", "1");
        MeQuanZhiActivity space = mySpace("4");

        // Each tab fills its own fragment field: teizi_ll mTab04, fensi_ll mTab02, shoucang_ll
        // mTab03.
        ListView follows = tab(space, R.id.teizi_ll, () -> space.mTab04);
        waitFor(() -> rows(follows).size() >= 2);
        // Every name in the server's myFocus list must appear in the follows list.
        for (String name : values(post("forumapp/myFocus", "userid", "4"), "name")) {
            assertTrue(rows(follows).toString().contains(name));
        }
        beforeTheAnswer(follows, () -> pull(follows));
        ListView fans = tab(space, R.id.fensi_ll, () -> space.mTab02);
        waitFor(() -> rows(fans).toString().contains(values(post("forumapp/myFans", "userid", "4"), "name").get(0)));
        beforeTheAnswer(fans, () -> pull(fans));
        ListView collects = tab(space, R.id.shoucang_ll, () -> space.mTab03);
        waitFor(() -> rows(collects).toString().contains("王师傅的帖子，赵师傅收藏了") && collects.getChildCount() > 0);
        // The collected post is not liked by user 4, but it shows as collected.
        assertTrue(shows(collects.getChildAt(0), R.id.zan_iv, R.mipmap.zanfalse));
        assertTrue(shows(collects.getChildAt(0), R.id.shoucang_iv, R.mipmap.collect));
        beforeTheAnswer(collects, () -> pull(collects));

        // The header counts must match the user object that myFans returns.
        JsonObject user = post("forumapp/myFans", "userid", "4").getAsJsonObject("user");
        assertEquals(user.get("focus").getAsString(), text(space, R.id.cardNum));
        assertEquals(user.get("fans").getAsString(), text(space, R.id.fansNum));
        assertEquals(user.get("collect").getAsString(), text(space, R.id.collectNum));
    }

    @Test
    public void anotherUsersPageShowsCountsAndPosts() throws Exception {
        MainActivity main = forum("1", "1");
        View page = main.mTab015.getView();
        ListView lv = page.findViewById(R.id.lv);
        search(page, "配电箱改造");
        waitFor(() -> rows(lv).size() == 1 && lv.getChildCount() == 1);
        // The post is by user 2, so tapping its avatar opens his page.
        lv.getChildAt(0).findViewById(R.id.headImg).performClick();
        Activity ta = next(main);
        JsonObject li = post("forumapp/myForum", "userid", "2").getAsJsonObject("user");
        waitFor(() -> text(ta, R.id.name).equals(li.get("name").getAsString()));
        assertEquals("电工 " + li.get("star").getAsString() + "星", text(ta, R.id.typeStart));
        assertEquals(li.get("forumNum").getAsString(), text(ta, R.id.cardNum));
        // The two counts differ, so a swap of focusNum and fansNum would fail.
        assertNotEquals(li.get("focus"), li.get("fans"));
        assertEquals(li.get("focus").getAsString(), text(ta, R.id.focusNum));
        assertEquals(li.get("fans").getAsString(), text(ta, R.id.fansNum));
        assertTrue(rows(ta.findViewById(R.id.lv)).get(0).contains("配电箱改造完工，分路清晰，漏保全部换新，大家看看做得怎么样"));
        ListView mine = ta.findViewById(R.id.lv);
        beforeTheAnswer(mine, () -> pull(mine));
    }

    // ---- the server's rules ----

    @Test
    public void likesCollectsAndFollowsToggleAndRefuseRepeats() throws Exception {
        // For each path, the first status 1 succeeds with 0 and a repeat is refused with 1.
        String id = publish("3", "规则：点赞收藏关注");
        String[] paths = {"forumapp/up", "forumapp/collect", "forumapp/focus"};
        for (String path : paths) {
            assertEquals(0, mark(path, "5", id, "1"));
            assertEquals(1, mark(path, "5", id, "1"));
        }
        // Following one's own post is refused.
        assertEquals(1, mark("forumapp/focus", "3", id, "1"));
        JsonObject post = detail("5", id);
        assertEquals(1, post.get("up").getAsInt());
        // The flags belong to the user asking: user 4 sees isup 0.
        assertEquals(0, detail("4", id).get("isup").getAsInt());
        for (String flag : new String[]{"isup", "iscollect", "isfocus"}) {
            assertEquals(1, post.get(flag).getAsInt());
        }
        // myFocus lists the followed user under "focus", and myFans lists the follower under
        // "follow".
        assertTrue(values(post("forumapp/myFocus", "userid", "5"), "focus").contains("3"));
        assertTrue(values(post("forumapp/myFans", "userid", "3"), "follow").contains("5"));
        assertTrue(values(post("forumapp/myCollect", "userid", "5"), "id").contains(id));

        for (String path : paths) {
            // Status 2 undoes each mark once; a second undo is refused.
            assertEquals(0, mark(path, "5", id, "2"));
            assertEquals(1, mark(path, "5", id, "2"));
        }
        post = detail("5", id);
        assertEquals(0, post.get("up").getAsInt());
        for (String flag : new String[]{"isup", "iscollect", "isfocus"}) {
            assertEquals(0, post.get(flag).getAsInt());
        }
        assertFalse(values(post("forumapp/myFocus", "userid", "5"), "focus").contains("3"));
    }

    @Test
    public void onlyAuthorsDeleteTheirCommentsAndPosts() throws Exception {
        String id = publish("3", "规则：删除");
        post("forumapp/comment", "userid", "5", "type", "2", "forumId", id, "content", "刘师傅的评论");
        // The id of the post's first comment, user 5's.
        String comment = values(post("forumapp/detail", "userid", "3", "id", id).getAsJsonObject("data"), "comment", "id").get(0);
        post("forumapp/commentReply", "userid", "3", "type", "2", "commentId", comment, "content", "王师傅的回复");

        // Even the post's author cannot delete another user's comment.
        assertEquals("只能删除自己的评论", post("forumapp/delComment", "userid", "3", "type", "2", "id", comment).get("msg").getAsString());
        assertEquals(2, detail("3", id).getAsJsonArray("comment").size());
        // Deleting the comment also removes the reply to it, leaving none.
        assertEquals(0, post("forumapp/delComment", "userid", "5", "type", "2", "id", comment).get("return_code").getAsInt());
        assertEquals(0, detail("3", id).getAsJsonArray("comment").size());

        assertEquals("只能删除自己的帖子", post("forumapp/delForum", "userid", "5", "type", "2", "id", id).get("msg").getAsString());
        assertEquals(0, post("forumapp/delForum", "userid", "3", "type", "2", "id", id).get("return_code").getAsInt());
        // The detail of a deleted post answers with return_code 1.
        assertEquals(1, post("forumapp/detail", "userid", "3", "id", id).get("return_code").getAsInt());
    }

    @Test
    public void listsPageNewestFirstAndFilterByKeywordAndRange() throws Exception {
        List<String> wang = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // add(0, ...) keeps the newest first, so wang.get(0) holds "规则分页2".
            wang.add(0, publish("3", "规则分页" + i));
        }
        String zhang = publish("1", "规则分页：张先生");
        // Two a page, newest first: page one is zhang's post and wang.get(0), page two the other
        // two, page three empty; range 2 is empty for these posts.
        assertEquals(Arrays.asList(zhang, wang.get(0)), lists("1", "1", "1"));
        assertEquals(Arrays.asList(wang.get(1), wang.get(2)), lists("1", "1", "2"));
        assertEquals(Arrays.asList(), lists("1", "1", "3"));
        assertEquals(Arrays.asList(), lists("1", "2", "1"));
        mark("forumapp/focus", "1", wang.get(0), "1");
        // Once user 1 follows the author of wang.get(0), range 3 lists user 3's posts, two on page
        // one.
        assertEquals(wang.subList(0, 2), lists("1", "3", "1"));
    }

    // ---- helpers ----

    /** My space, opened from the personal centre's tab as the given electrician. */
    private static MeQuanZhiActivity mySpace(String userid) throws Exception {
        // Type "2" logs in as an electrician, whose personal centre has the me_quanzi_ll entry.
        MainActivity main = main("1390000000" + userid, "2", userid);
        main.findViewById(R.id.wo_ll).performClick();
        waitFor(() -> main.findViewById(R.id.me_quanzi_ll) != null);
        main.findViewById(R.id.me_quanzi_ll).performClick();
        return next(main);
    }

    /** Clicks a tab of my space and answers the list of the page it shows. */
    private static ListView tab(MeQuanZhiActivity space, int id, Callable<Fragment> page) throws Exception {
        space.findViewById(id).performClick();
        // The page is read through a Callable because its fragment field is set only after the
        // click.
        waitFor(() -> page.call().getView() != null);
        return page.call().getView().findViewById(R.id.lv);
    }

    /** Delivers the result of an activity that another started for a result. */
    private static void returnResult(Activity from, Activity started) {
        // Hands the started activity's result code and intent to the one that started it.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static int mark(String path, String userid, String forumId, String status) throws Exception {
        return post(path, "userid", userid, "type", "2", "forumId", forumId, "status", status).get("return_code").getAsInt();
    }

    /** The ids of the posts the lists give for the rule tests' keyword, two a page. */
    private static List<String> lists(String userid, String range, String page) throws Exception {
        // Every lists call searches "规则分页", so only the rule test's posts come back.
        return values(post("forumapp/lists", "userid", userid, "range", range, "keyword", "规则分页", "per", "2", "page", page), "id");
    }

    private static List<String> values(JsonObject answer, String key) {
        return values(answer, "data", key);
    }

    /**
     * Collects one string value from each object of the named array in the answer.
     */
    private static List<String> values(JsonObject answer, String list, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray(list)) {
            values.add(e.getAsJsonObject().get(key).getAsString());
        }
        return values;
    }

    private static void search(View page, String keyword) {
        EditText box = page.findViewById(R.id.seach_et);
        box.setText(keyword);
        // Only ACTION_DOWN of ENTER is sent, and that starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Opens the first row of the forum list (the newest post) by tapping it. */
    private static Activity openNewest(MainActivity main) throws Exception {
        // The first laid-out row is the newest post; tapping its list_ll opens the detail, which
        // is ready once the author's name shows.
        ListView lv = main.mTab015.getView().findViewById(R.id.lv);
        waitFor(() -> lv.getChildCount() > 0);
        lv.getChildAt(0).findViewById(R.id.list_ll).performClick();
        Activity detail = next(main);
        waitFor(() -> !text(detail, R.id.name).isEmpty());
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row the list's adapter gives. */
    private static List<List<String>> rows(ListView lv) {
        List<List<String>> rows = new ArrayList<>();
        // Starts after the header rows and builds a new view for each adapter item, so rows off
        // screen are read too.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            rows.add(texts(lv.getAdapter().getView(i, null, lv)));
        }
        return rows;
    }

    /** Whether the image view shows the app's picture. */
    private static boolean shows(View view, int id, int picture) {
        // sameAs compares the pixels with the resource decoded afresh.
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable();
        return shown.getBitmap().sameAs(BitmapFactory.decodeResource(view.getResources(), picture));
    }

    /** Taps a link of the comment page shown in the detail's WebView. */
    private static void click(WebView web, String url) {
        // Calls the WebViewClient as a tapped link would, without loading anything.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The first link of the page whose address holds the given part. */
    private static String link(String page, String part) {
        // Each piece after the first starts with a link address ending at its closing quote.
        for (String href : page.split("href=\"")) {
            String url = href.substring(0, href.indexOf('"'));
            if (url.contains(part)) {
                return url;
            }
        }
        // Fails the test if no link holds the part.
        throw new AssertionError("no link with " + part + " in " + page);
    }

    private static String publish(String userid, String content) throws Exception {
        // Publishes with an empty location, then takes the first post matching the content as the
        // new one.
        post("forumapp/publish", "userid", userid, "type", "2", "content", content, "location", "");
        return post("forumapp/lists", "userid", userid, "keyword", content).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
    }

    private static JsonObject detail(String userid, String id) throws Exception {
        return post("forumapp/detail", "userid", userid, "id", id).getAsJsonObject("data");
    }
}
