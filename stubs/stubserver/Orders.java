/*
 * Stand-in for the app's server (not available): orders through their whole life, for the customer and the electrician.
 * One record of the table "orders" (placed by Booking's orderapp/apply, status "0") that both sides change. status:
 * "0" 待服务, "1" the customer asked for a new time (change_time), "2" the electrician refused it, "3" 服务中,
 * "4" photos of the work uploaded (photo), 待验收, "5" confirmed: to be rated, "7" cancelled by the electrician
 * ("6", the other 已取消, is made by no path here). change is "1" once the customer has asked for a new time (once an
 * order). stars/comment are the customer's rating of the electrician (usercommentstatus "1" once given),
 * userstars/huntercomment the electrician's of the customer (huntercommentstatus); complainhunter/complainuser are "1"
 * once the customer/electrician has complained. Each step sets the other side's unread flag; opening the detail
 * clears one's own. Rating an order earns 5 points (the points rules), a row of the table "scores".
 * The customer's list (getlist) and the electrician's (hunterWorkList) are paged, newest first, by tab ("type"):
 * "1" all, "2" 待服务, "3" 服务中, "4" 完成.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

class Orders {

    private static final String CUSTOMER = "userid";
    private static final String ELECTRICIAN = "eid";
    private static final String NO_TEXT = "内容不能为空";
    private static final String[] TABS = {"012", "34", "5"};
    private static final String[] FLAGS = {"status", "change", "usercommentstatus", "huntercommentstatus",
            "complainhunter", "complainuser", "stars", "userstars"};
    private static final String[] CARD = {"name", "thumb", "gender", "rate", "province", "city", "area", "detail", "intro"};

    static void register(Api api) {
        api.routes.put("orderapp/getlist", r -> list(api, r, CUSTOMER));
        api.routes.put("orderapp/hunterWorkList", r -> list(api, r, ELECTRICIAN));
        api.routes.put("orderapp/orderDetail", r -> detail(api, r, CUSTOMER));
        api.routes.put("orderapp/workDetail", r -> detail(api, r, ELECTRICIAN));

        step(api, "orderapp/changeTime", CUSTOMER, "0", (o, r) -> {
            if ("1".equals(text(o, "change"))) {
                return "预约时间只能更改一次";
            }
            if (!r.get("time").matches("\\d{1,12}") || Long.parseLong(r.get("time")) <= now()) {
                return "预约时间不能小于当前时间";
            }
            o.addProperty("change_time", r.get("time"));
            o.addProperty("change", "1");
            return "1";
        });
        step(api, "orderapp/agreeChange", ELECTRICIAN, "1", (o, r) -> {
            o.add("order_time", o.get("change_time"));
            return "0";
        });
        step(api, "orderapp/denyChange", ELECTRICIAN, "1", (o, r) -> "2");
        step(api, "orderapp/serviceStart", ELECTRICIAN, "02", (o, r) -> "3");
        step(api, "orderapp/hunterCancel", ELECTRICIAN, "02", (o, r) -> keep(api, o, "cancel", r) ? "7" : NO_TEXT);
        step(api, "orderapp/uploadPhoto", ELECTRICIAN, "3", (o, r) -> {
            if (r.files.isEmpty()) {
                return "请选择照片";
            }
            o.add("photo", photos(api, r));
            return "4";
        });
        step(api, "orderapp/orderCheck", CUSTOMER, "34", (o, r) -> "5");
        step(api, "orderapp/commentHunter", CUSTOMER, "5",
                (o, r) -> rate(api, o, r, "usercommentstatus", "stars", "comment", text(o, CUSTOMER)));
        step(api, "orderapp/commentUser", ELECTRICIAN, "5",
                (o, r) -> rate(api, o, r, "huntercommentstatus", "userstars", "huntercomment", text(o, ELECTRICIAN)));
        step(api, "orderapp/complainHunter", CUSTOMER, "67", (o, r) -> complain(api, o, r, "complainhunter"));
        step(api, "orderapp/complainUser", ELECTRICIAN, "67", (o, r) -> complain(api, o, r, "complainuser"));
    }

    /** A step of one side on its order, allowed in the given statuses: the action answers the new status or a refusal. */
    private static void step(Api api, String path, String side, String statuses, BiFunction<JsonObject, Api.Request, String> action) {
        api.routes.put(path, r -> {
            JsonObject order = order(api, r, side);
            if (order == null) {
                return Api.error("订单不存在");
            }
            String status = text(order, "status");
            if (status.length() != 1 || !statuses.contains(status)) {
                return Api.error("订单当前状态不能进行此操作");
            }
            String next = action.apply(order, r);
            if (next.length() > 1) {
                return Api.error(next);
            }
            order.addProperty("status", next);
            order.addProperty(CUSTOMER.equals(side) ? "hunterunread" : "userunread", true);
            return Api.ok();
        });
    }

    private static String rate(Api api, JsonObject o, Api.Request r, String done, String stars, String comment, String rater) {
        if ("1".equals(text(o, done))) {
            return "已经评价过了";
        }
        if (!r.get("star").matches("[1-5]")) {
            return "请选择评分";
        }
        if (!"5".equals(r.get("star")) && r.get("comment").trim().isEmpty()) {
            return "请输入评论内容";
        }
        o.addProperty(stars, r.get("star"));
        o.addProperty(comment, r.get("comment"));
        o.addProperty(done, "1");
        JsonObject score = new JsonObject();
        score.addProperty("userid", rater);
        score.addProperty("content", "评价订单");
        score.addProperty("timeline", String.valueOf(now()));
        score.addProperty("score", "+5");
        api.table("scores").add(score);
        return text(o, "status");
    }

    private static String complain(Api api, JsonObject o, Api.Request r, String done) {
        if ("1".equals(text(o, done))) {
            return "已经投诉过了";
        }
        if (!keep(api, o, done, r)) {
            return NO_TEXT;
        }
        o.addProperty(done, "1");
        return text(o, "status");
    }

    /** Keeps the request's text and photos (a cancellation's reason, a complaint) on the order; false without text. */
    private static boolean keep(Api api, JsonObject o, String key, Api.Request r) {
        if (r.get("content").trim().isEmpty()) {
            return false;
        }
        o.addProperty(key + "_content", r.get("content"));
        o.add(key + "_photo", photos(api, r));
        return true;
    }

    private static JsonArray photos(Api api, Api.Request r) {
        JsonArray urls = new JsonArray();
        for (byte[] file : r.files.values()) {
            urls.add(api.store(file));
        }
        return urls;
    }

    private static JsonObject list(Api api, Api.Request r, String side) {
        String tab = r.get("type").matches("[234]") ? TABS[r.get("type").charAt(0) - '2'] : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : api.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            String status = text(o, "status");
            if (r.get("userid").equals(text(o, side)) && (tab == null || status.length() == 1 && tab.contains(status))) {
                rows.add(0, view(api, o, side));
            }
        }
        rows.sort(Comparator.comparingLong(o -> -Long.parseLong("0" + text(o, "apply_time"))));
        JsonArray page = Api.page(rows, r.get("page"), r.get("pagecount"));
        if (page.size() == 0) {
            return Api.error(r.get("page").matches("1?") ? "暂无订单" : "没有更多了");
        }
        return Api.ok("data", page);
    }

    private static JsonObject detail(Api api, Api.Request r, String side) {
        JsonObject order = order(api, r, side);
        if (order == null) {
            return Api.error("订单不存在");
        }
        order.addProperty(CUSTOMER.equals(side) ? "userunread" : "hunterunread", false);
        return Api.ok("data", view(api, order, side));
    }

    /** The order with id order_id whose side (customer or electrician) is the asking user. */
    private static JsonObject order(Api api, Api.Request r, String side) {
        JsonObject order = api.find("orders", "id", r.get("order_id"));
        return order != null && r.get("userid").equals(text(order, side)) ? order : null;
    }

    /** The order as a side sees it: its flags ("0" until set) and the other side's card; the customer sees the electrician's phone. */
    private static JsonObject view(Api api, JsonObject order, String side) {
        JsonObject answer = order.deepCopy();
        answer.add("order_id", order.get("id"));
        for (String key : FLAGS) {
            answer.addProperty(key, text(order, key).isEmpty() ? "0" : text(order, key));
        }
        JsonObject user = api.find("users", "id", text(order, CUSTOMER.equals(side) ? ELECTRICIAN : CUSTOMER));
        JsonObject other = user == null ? new JsonObject() : user;
        for (String key : CARD) {
            answer.addProperty(key, text(other, key));
        }
        if (CUSTOMER.equals(side)) {
            answer.addProperty("phone", text(other, "phone"));
        }
        return answer;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
