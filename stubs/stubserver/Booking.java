/*
 * Stand-in for the app's server (not available): finding, booking and recommending electricians.
 * Electricians are the users of type "2". Orders go to the table "orders"; survey requests to "surveys" (the
 * survey's own fields of Ident_Bean/IdentDetailBean plus userid and eid; the person shown is read from "users");
 * recommendations to "recommends". Product types and the find-form banner come from seed.json "booking".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Booking {

    private static final String[] FORM = {"phone", "set_province", "set_city", "set_area", "set_detail", "num", "hint"};

    static void register(Api api) {
        JsonObject seed = api.data.getAsJsonObject("booking");
        // The last survey form each customer sent with find/findlist; find/apply books it.
        Map<String, Api.Request> forms = new HashMap<>();

        api.routes.put("img/findbanner", r -> {
            JsonObject answer = Api.ok();
            answer.add("thumb", seed.get("banner"));
            return answer;
        });
        api.routes.put("find/form", r -> products(seed));
        api.routes.put("orderapp/form", r -> products(seed));
        api.routes.put("find/findlist", r -> {
            forms.put(r.get("userid"), r);
            return Home.electricians(api, r.get("set_province"), r.get("set_city"), r.get("set_area"), r);
        });
        api.routes.put("find/showinfo", r -> card(api, r.get("eid")));
        api.routes.put("orderapp/showinfo", r -> card(api, r.get("id")));
        api.routes.put("orderapp/orderSelf", r -> {
            String refused = checkElectrician(api, r.get("userid"), r.get("id"));
            return refused == null ? Api.ok() : Api.error(refused);
        });
        api.routes.put("orderapp/apply", r -> {
            JsonObject order = record(api, "orders", r, r.get("userid"), r.get("id"), r.get("product_type"), r.get("set_time"));
            String refused = refusals(api, seed, order);
            if (refused != null) {
                return Api.error(refused);
            }
            order.addProperty("product", title(seed, order.get("product_type").getAsString()));
            order.addProperty("userunread", false);
            order.addProperty("hunterunread", true);
            api.table("orders").add(order);
            return Api.ok();
        });
        api.routes.put("find/apply", r -> {
            Api.Request form = forms.get(r.get("userid"));
            if (form == null) {
                return Api.error("请先填写找电工信息");
            }
            JsonObject survey = record(api, "surveys", form, r.get("userid"), r.get("eid"), form.get("productid"), r.get("order_time"));
            String refused = refusals(api, seed, survey);
            if (refused != null) {
                return Api.error(refused);
            }
            survey.add("order_id", survey.get("id"));
            survey.addProperty("product_type", title(seed, form.get("productid")));
            survey.addProperty("stars", "0");
            survey.addProperty("comment", "");
            api.table("surveys").add(survey);
            return Api.ok();
        });
        api.routes.put("find/rec", r -> {
            if (r.get("name").isEmpty() || !r.get("phone").matches("\\d{11}") || r.get("province").isEmpty()) {
                return Api.error("请填写电工姓名、手机号和工作地域");
            }
            if (api.find("users", "phone", r.get("phone")) != null) {
                return Api.error("该手机号已注册");
            }
            if (api.find("recommends", "phone", r.get("phone")) != null) {
                return Api.error("该电工已被推荐");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(api.nextId("recommends")));
            for (String key : new String[]{"userid", "name", "phone", "birthday", "province", "city", "area"}) {
                rec.addProperty(key, r.get(key));
            }
            api.table("recommends").add(rec);
            return Api.ok();
        });
    }

    private static JsonObject products(JsonObject seed) {
        JsonObject data = new JsonObject();
        data.add("product", seed.get("products"));
        return Api.ok("data", data);
    }

    private static String title(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        return null;
    }

    private static int number(String s, int otherwise) {
        return s.matches("[1-9]\\d{0,5}") ? Integer.parseInt(s) : otherwise;
    }

    /** A user's field; rate is "/" while the electrician has none. */
    private static String rate(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsString() : "rate".equals(key) ? "/" : "";
    }

    private static JsonObject card(Api api, String id) {
        JsonObject user = api.find("users", "id", id);
        if (user == null || !"2".equals(user.get("type").getAsString())) {
            return Api.error("电工不存在");
        }
        JsonObject card = user.deepCopy();
        card.remove("password");
        card.addProperty("rate", rate(user, "rate"));
        return Api.ok("data", card);
    }

    private static String checkElectrician(Api api, String userid, String eid) {
        if (userid.isEmpty()) {
            return "请先登录";
        }
        JsonObject user = api.find("users", "id", eid);
        if (user == null || !"2".equals(user.get("type").getAsString())) {
            return "电工不存在";
        }
        return userid.equals(eid) ? "不能预约自己" : null;
    }

    /** A new order or survey: the form's fields with customer, electrician, product and time, status "0". */
    private static JsonObject record(Api api, String table, Api.Request form, String userid, String eid, String product, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(api.nextId(table)));
        o.addProperty("userid", userid);
        o.addProperty("eid", eid);
        o.addProperty("product_type", product);
        for (String key : FORM) {
            o.addProperty(key, form.get(key));
        }
        o.addProperty("order_time", time);
        o.addProperty("apply_time", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("status", "0");
        return o;
    }

    /** What the rules refuse in a new order or survey, comma-separated as the app shows it; null if nothing. */
    private static String refusals(Api api, JsonObject seed, JsonObject o) {
        List<String> refused = new ArrayList<>();
        String who = checkElectrician(api, o.get("userid").getAsString(), o.get("eid").getAsString());
        if (who != null) {
            refused.add(who);
        }
        if (title(seed, o.get("product_type").getAsString()) == null) {
            refused.add("产品类型错误");
        }
        if (!o.get("phone").getAsString().matches("\\d{11}")) {
            refused.add("电话号码错误");
        }
        for (String key : new String[]{"set_province", "set_city", "set_area", "set_detail"}) {
            if (o.get(key).getAsString().isEmpty()) {
                refused.add("安装地址不完整");
                break;
            }
        }
        if (number(o.get("num").getAsString(), 0) == 0) {
            refused.add("安装数量错误");
        }
        String time = o.get("order_time").getAsString();
        if (!time.matches("\\d{1,12}") || Long.parseLong(time) <= System.currentTimeMillis() / 1000) {
            refused.add("预约时间不能小于当前时间");
        }
        return refused.isEmpty() ? null : String.join(",", refused);
    }
}
