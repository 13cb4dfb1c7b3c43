/*
 * Stand-in for the app's server (not available): the forum (posts, comments, replies, likes, follows, collections, fans).
 * Its tables live under the seed's "forum" key: posts, comments (depth "1" comments, depth "2" replies, each with
 * the root comment it hangs under), ups and collects (userid, forumId), follows (userid follows focus).
 * A post's comments are shown in the detail's WebView by the page app/comment, whose links the app reads:
 * http://name/<userid>/<type> and http://content/<commentId>/<sender>/<stype>/<url-encoded content>.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Forum {

    private static final String PAGES = "http://www.service.example/index.php/app/";

    static void register(Api api) {
        api.routes.put("forumapp/lists", r -> {
            String viewer = r.get("userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newest(api, "posts")) {
                String author = s(post, "userid");
                boolean inRange = "2".equals(r.get("range")) ? "1".equals(s(post, "flag"))
                        : !"3".equals(r.get("range")) || find(api, "follows", "userid", viewer, "focus", author) != null;
                if (inRange && (s(post, "content").contains(r.get("keyword")) || s(user(api, author), "name").contains(r.get("keyword")))) {
                    rows.add(row(api, post, viewer));
                }
            }
            return Api.ok("data", page(rows, r));
        });
        api.routes.put("forumapp/detail", r -> {
            JsonObject post = find(api, "posts", "id", r.get("id"));
            if (post == null) {
                return Api.error("帖子不存在");
            }
            JsonObject data = row(api, post, r.get("userid"));
            JsonArray photos = post.getAsJsonArray("photo");
            data.addProperty("url", PAGES + "forum/" + r.get("id"));
            data.addProperty("commenturl", PAGES + "comment?id=" + r.get("id"));
            data.addProperty("sharecontent", s(post, "content"));
            data.addProperty("sharephoto", photos.size() > 0 ? photos.get(0).getAsString() : "");
            return Api.ok("data", data);
        });
        api.routes.put("app/comment", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            for (JsonObject c : comments(api, r.get("id"))) {
                html.append("<p>").append(link("name/" + s(c, "sender") + "/" + s(c, "stype"), s(c, "senderName")));
                if ("2".equals(s(c, "depth"))) {
                    html.append(" 回复 ").append(link("name/" + s(c, "receiver") + "/" + s(c, "rtype"), s(c, "receiverName")));
                }
                html.append(": ").append(link("content/" + s(c, "id") + "/" + s(c, "sender") + "/" + s(c, "stype") + "/"
                        + encode(s(c, "content")), s(c, "content"))).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        api.routes.put("forumapp/comment", r -> {
            JsonObject post = find(api, "posts", "id", r.get("forumId"));
            if (post == null) {
                return Api.error("帖子不存在");
            }
            return addComment(api, r, post.get("id").getAsString(), post, "1", null);
        });
        api.routes.put("forumapp/commentReply", r -> {
            JsonObject target = find(api, "comments", "id", r.get("commentId"));
            if (target == null) {
                return Api.error("评论不存在");
            }
            JsonObject to = new JsonObject();
            to.add("userid", target.get("sender"));
            to.add("type", target.get("stype"));
            return addComment(api, r, s(target, "forumId"), to, "2", s(target, "root"));
        });
        api.routes.put("forumapp/delComment", r -> {
            JsonObject comment = find(api, "comments", "id", r.get("id"));
            if (comment == null) {
                return Api.error("评论不存在");
            }
            if (!s(comment, "sender").equals(r.get("userid"))) {
                return Api.error("只能删除自己的评论");
            }
            table(api, "comments").remove(comment);
            removeAll(api, "comments", "root", r.get("id"));
            return done("删除成功");
        });
        api.routes.put("forumapp/up", r -> mark(api, "ups", "forumId", r.get("forumId"), r, "点赞"));
        api.routes.put("forumapp/collect", r -> mark(api, "collects", "forumId", r.get("forumId"), r, "收藏"));
        api.routes.put("forumapp/focus", r -> {
            JsonObject post = find(api, "posts", "id", r.get("forumId"));
            if (post != null && s(post, "userid").equals(r.get("userid"))) {
                return Api.error("不能关注自己");
            }
            return mark(api, "follows", "focus", post == null ? null : s(post, "userid"), r, "关注");
        });
        api.routes.put("forumapp/myFocus", r -> people(api, r, false));
        api.routes.put("forumapp/myFans", r -> people(api, r, true));
        api.routes.put("forumapp/myCollect", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newest(api, "collects")) {
                JsonObject post = find(api, "posts", "id", s(c, "forumId"));
                if (s(c, "userid").equals(r.get("userid")) && post != null) {
                    rows.add(row(api, post, r.get("userid")));
                }
            }
            return withUser(api, r, rows);
        });
        api.routes.put("forumapp/myForum", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newest(api, "posts")) {
                if (s(post, "userid").equals(r.get("userid"))) {
                    JsonObject o = new JsonObject();
                    JsonArray photos = post.getAsJsonArray("photo");
                    for (String key : new String[]{"id", "location", "content", "timeline"}) {
                        o.add(key, post.get(key));
                    }
                    o.addProperty("photo", photos.size() > 0 ? photos.get(0).getAsString() : "");
                    rows.add(o);
                }
            }
            return withUser(api, r, rows);
        });
        api.routes.put("forumapp/delForum", r -> {
            JsonObject post = find(api, "posts", "id", r.get("id"));
            if (post == null) {
                return Api.error("帖子不存在");
            }
            if (!s(post, "userid").equals(r.get("userid"))) {
                return Api.error("只能删除自己的帖子");
            }
            table(api, "posts").remove(post);
            for (String t : new String[]{"comments", "ups", "collects"}) {
                removeAll(api, t, "forumId", r.get("id"));
            }
            return done("删除成功");
        });
        api.routes.put("forumapp/publish", r -> {
            JsonObject author = user(api, r.get("userid"));
            if (author == null) {
                return Api.error("用户不存在");
            }
            if (r.get("content").trim().isEmpty()) {
                return Api.error("发布内容不能为空");
            }
            JsonArray photos = new JsonArray();
            for (int i = 1; r.files.containsKey("photo" + i); i++) {
                photos.add(api.store(r.files.get("photo" + i)));
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", String.valueOf(nextId(api, "posts")));
            post.add("userid", author.get("id"));
            post.add("type", author.get("type"));
            post.addProperty("location", r.get("location"));
            post.addProperty("content", r.get("content"));
            post.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
            post.addProperty("flag", "0");
            post.add("photo", photos);
            table(api, "posts").add(post);
            return done("发布成功");
        });
    }

    // ---- rules ----

    /** Status "1" sets the user's mark on the target (a post, or for follows a user), any other status takes it off. */
    private static JsonObject mark(Api api, String table, String key, String target, Api.Request r, String what) {
        if (target == null || "forumId".equals(key) && find(api, "posts", "id", target) == null) {
            return Api.error("帖子不存在");
        }
        JsonObject mark = find(api, table, "userid", r.get("userid"), key, target);
        if ("1".equals(r.get("status"))) {
            if (mark != null) {
                return Api.error("已经" + what + "过了");
            }
            mark = new JsonObject();
            mark.addProperty("userid", r.get("userid"));
            mark.addProperty(key, target);
            table(api, table).add(mark);
            return done(what + "成功");
        }
        if (mark == null) {
            return Api.error("还没有" + what);
        }
        table(api, table).remove(mark);
        return done("已取消" + what);
    }

    private static JsonObject addComment(Api api, Api.Request r, String forumId, JsonObject to, String depth, String root) {
        if (r.get("content").trim().isEmpty()) {
            return Api.error("评论或回复内容不能为空");
        }
        JsonObject c = new JsonObject();
        String id = String.valueOf(nextId(api, "comments"));
        c.addProperty("id", id);
        c.addProperty("forumId", forumId);
        c.addProperty("content", r.get("content"));
        c.addProperty("sender", r.get("userid"));
        c.addProperty("stype", r.get("type"));
        c.add("receiver", to.get("userid"));
        c.add("rtype", to.get("type"));
        c.addProperty("depth", depth);
        c.addProperty("root", root == null ? id : root);
        table(api, "comments").add(c);
        return done("1".equals(depth) ? "评论成功" : "回复成功");
    }

    /** The people the user follows (their id under "focus"), or the user's fans (under "follow"). */
    private static JsonObject people(Api api, Api.Request r, boolean fans) {
        String idKey = fans ? "follow" : "focus";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : newest(api, "follows")) {
            if (s(f, fans ? "focus" : "userid").equals(r.get("userid"))) {
                JsonObject u = user(api, s(f, fans ? "userid" : "focus"));
                JsonObject o = new JsonObject();
                o.addProperty(idKey, s(u, "id"));
                o.addProperty(idKey + "type", s(u, "type"));
                o.addProperty("userid", s(u, "id"));
                o.addProperty("usertype", s(u, "type"));
                for (String key : new String[]{"name", "thumb", "intro"}) {
                    o.addProperty(key, s(u, key));
                }
                o.addProperty("star", star(u));
                rows.add(o);
            }
        }
        return withUser(api, r, rows);
    }

    // ---- answers ----

    /** A post as the lists, the detail and the collections give it: the author, the counts and the viewer's marks. */
    private static JsonObject row(Api api, JsonObject post, String viewer) {
        JsonObject o = post.deepCopy();
        String id = s(post, "id");
        JsonObject author = user(api, s(post, "userid"));
        o.addProperty("name", s(author, "name"));
        o.addProperty("thumb", s(author, "thumb"));
        o.addProperty("star", star(author));
        o.addProperty("up", count(api, "ups", "forumId", id));
        o.addProperty("isup", find(api, "ups", "userid", viewer, "forumId", id) == null ? 0 : 1);
        o.addProperty("iscollect", find(api, "collects", "userid", viewer, "forumId", id) == null ? 0 : 1);
        o.addProperty("isfocus", find(api, "follows", "userid", viewer, "focus", s(post, "userid")) == null ? 0 : 1);
        JsonArray comments = new JsonArray();
        for (JsonObject c : comments(api, id)) {
            comments.add(c);
        }
        o.add("comment", comments);
        return o;
    }

    /** A post's comments, each followed by its replies, with the names of sender and receiver. */
    private static List<JsonObject> comments(Api api, String forumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(api, "comments")) {
            JsonObject root = e.getAsJsonObject();
            if (s(root, "forumId").equals(forumId) && "1".equals(s(root, "depth"))) {
                for (JsonElement e2 : table(api, "comments")) {
                    if (s(e2.getAsJsonObject(), "root").equals(s(root, "id"))) {
                        JsonObject c = e2.getAsJsonObject().deepCopy();
                        c.addProperty("senderName", s(user(api, s(c, "sender")), "name"));
                        c.addProperty("receiverName", s(user(api, s(c, "receiver")), "name"));
                        list.add(c);
                    }
                }
            }
        }
        return list;
    }

    private static JsonObject withUser(Api api, Api.Request r, List<JsonObject> rows) {
        String id = r.get("userid");
        JsonObject u = user(api, id);
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"name", "intro", "thumb"}) {
            summary.addProperty(key, s(u, key));
        }
        summary.addProperty("star", star(u));
        summary.addProperty("fans", count(api, "follows", "focus", id));
        summary.addProperty("focus", count(api, "follows", "userid", id));
        summary.addProperty("collect", String.valueOf(count(api, "collects", "userid", id)));
        summary.addProperty("forumNum", count(api, "posts", "userid", id));
        JsonObject answer = Api.ok("data", page(rows, r));
        answer.add("user", summary);
        return answer;
    }

    private static JsonArray page(List<JsonObject> rows, Api.Request r) {
        return Api.page(rows, r.get("page"), r.get("per"));
    }

    private static JsonObject done(String msg) {
        JsonObject o = Api.ok();
        o.addProperty("msg", msg);
        return o;
    }

    private static String link(String target, String text) {
        return "<a href=\"http://" + target + "\">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</a>";
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- data ----

    private static JsonArray table(Api api, String name) {
        JsonObject forum = api.data.getAsJsonObject("forum");
        if (!forum.has(name)) {
            forum.add(name, new JsonArray());
        }
        return forum.getAsJsonArray(name);
    }

    private static List<JsonObject> newest(Api api, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(api, name)) {
            list.add(e.getAsJsonObject());
        }
        Collections.reverse(list);
        return list;
    }

    /** The first record whose fields have the given values (pairs of key and value). */
    private static JsonObject find(Api api, String table, String... keyValues) {
        for (JsonElement e : table(api, table)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= s(o, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (all) {
                return o;
            }
        }
        return null;
    }

    private static int count(Api api, String table, String key, String value) {
        int n = 0;
        for (JsonElement e : table(api, table)) {
            n += s(e.getAsJsonObject(), key).equals(value) ? 1 : 0;
        }
        return n;
    }

    private static void removeAll(Api api, String table, String key, String value) {
        JsonArray rows = table(api, table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (s(rows.get(i).getAsJsonObject(), key).equals(value)) {
                rows.remove(i);
            }
        }
    }

    private static int nextId(Api api, String table) {
        int max = 0;
        for (JsonElement e : table(api, table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject user(Api api, String id) {
        return api.find("users", "id", id);
    }

    /** An electrician's rating as the forum shows it; customers have none. */
    private static String star(JsonObject user) {
        return s(user, "rate").isEmpty() ? "0" : s(user, "rate");
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
