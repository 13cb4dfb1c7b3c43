/*
 * Stand-in for the app's server (not available): the personal centre (profile, password, survey records, points, feedback, version).
 * Survey records are the table "surveys" (order_id, userid = the customer who asked, eid = the electrician, status "0" until
 * confirmed, stars "0" until rated, comment, times in seconds, ...): a customer's list holds the ones he asked for, an
 * electrician's list (getlist) the ones asked of him and his appointments the ones he asked for himself; each record is
 * answered with the other side's card (name, thumb, rate, ...). Points are the table "scores" (userid, content, timeline,
 * score as "+5" or "-3"); rows whose content names likes (赞) count as points from likes. Feedback goes to "feedback".
 * The seed's "personal" key holds users, survey records, points and an order for the tests, copied into their tables here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Personal {

    private static final String[] PROFILE = {"thumb", "gender", "name", "intro", "exp", "birthday", "phone", "province",
            "city", "area", "work_time", "hint", "detail"};
    private static final String[] EDITABLE = {"intro", "detail", "work_time", "hint", "gender", "birthday", "province", "city", "area"};
    private static final String[] CARD = {"name", "thumb", "intro", "gender", "province", "city"};

    static void register(Api api) {
        JsonObject seed = api.data.getAsJsonObject("personal");
        for (String key : seed.keySet()) {
            if (seed.get(key).isJsonArray()) {
                api.table(key).addAll(seed.getAsJsonArray(key));
            }
        }
        api.routes.put("userinfo/center", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            if (user == null) {
                return Api.error("用户不存在");
            }
            int count = 0;
            for (JsonElement e : api.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (r.get("userid").equals(text(order, "eid")) && !"7".equals(text(order, "status"))) {
                    count++;
                }
            }
            JsonObject data = profile(user);
            data.addProperty("rate", rate(user));
            data.addProperty("count", String.valueOf(count));
            return Api.ok("data", data);
        });
        api.routes.put("userinfo/detail", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            return user == null ? Api.error("用户不存在") : Api.ok("data", profile(user));
        });
        api.routes.put("userinfo/detailedit", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            if (user == null) {
                return Api.error("用户不存在");
            }
            if (r.params.containsKey("uname") && r.get("uname").trim().isEmpty()) {
                return Api.error("昵称不能为空");
            }
            if (r.params.containsKey("gender") && !r.get("gender").matches("[01]")) {
                return Api.error("性别错误");
            }
            boolean changed = false;
            if (r.params.containsKey("uname")) {
                user.addProperty("name", r.get("uname").trim());
                changed = true;
            }
            for (String key : EDITABLE) {
                if (r.params.containsKey(key)) {
                    user.addProperty(key, r.get(key));
                    changed = true;
                }
            }
            if (!r.files.isEmpty()) { // the app's one file, the photo "file"
                user.addProperty("thumb", api.store(r.files.values().iterator().next()));
                changed = true;
            }
            return changed ? ok("修改成功") : Api.error("没有要修改的内容");
        });
        api.routes.put("userinfo/changepwd", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            if (user == null || !Accounts.md5(r.get("oldpwd")).equals(text(user, "password"))) {
                return Api.error("原密码错误");
            }
            if (r.get("newpwd").isEmpty() || !r.get("newpwd").equals(r.get("confirmpwd"))) {
                return Api.error("新密码不一致");
            }
            user.addProperty("password", Accounts.md5(r.get("newpwd")));
            return ok("修改成功");
        });
        api.routes.put("userinfo/getlist", r -> surveys(api, r, electrician(api, r) ? "eid" : "userid"));
        api.routes.put("userinfo/appointment", r -> surveys(api, r, "userid"));
        api.routes.put("userinfo/listInfo", r -> survey(api, r, electrician(api, r) ? "eid" : "userid"));
        api.routes.put("userinfo/listInfoe", r -> survey(api, r, "userid"));
        api.routes.put("userinfo/rate", r -> {
            JsonObject survey = api.find("surveys", "order_id", r.get("order_id"));
            if (survey == null || !r.get("userid").equals(text(survey, "userid"))) {
                return Api.error("记录不存在");
            }
            if (!text(survey, "stars").matches("0?")) {
                return Api.error("已经评价过了");
            }
            int stars = Math.round(number(r.get("stars"), 0));
            if (stars < 1 || stars > 5) {
                return Api.error("评星不能为空");
            }
            survey.addProperty("stars", String.valueOf(stars));
            survey.addProperty("comment", r.get("comment"));
            return ok("评价成功");
        });
        api.routes.put("orderapp/scoreLog", r -> {
            List<JsonObject> rows = rows(api, "scores", "userid", r.get("userid"), "timeline");
            int total = 0;
            int up = 0;
            for (JsonObject row : rows) {
                int score = Math.round(number(text(row, "score"), 0));
                total += score;
                up += text(row, "content").contains("赞") ? score : 0;
            }
            JsonObject answer = Api.ok("data", Api.page(rows, r.get("page"), r.get("pagecount")));
            answer.addProperty("total", total);
            answer.addProperty("up", up);
            return answer;
        });
        api.routes.put("other/advise", r -> {
            if (r.get("rec").trim().isEmpty()) {
                return Api.error("内容不能为空");
            }
            if (!r.get("contact").matches("(\\d{11})?")) {
                return Api.error("手机号错误");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("userid", r.get("userid"));
            advice.addProperty("rec", r.get("rec"));
            advice.addProperty("contact", r.get("contact"));
            advice.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
            api.table("feedback").add(advice);
            return ok("提交成功，感谢您的反馈");
        });
        api.routes.put("other/getversion", r -> {
            JsonObject answer = Api.ok();
            answer.add("version", seed.get("version"));
            return answer;
        });
    }

    /** One page of the survey records whose field side (userid or eid) is the asking user. */
    private static JsonObject surveys(Api api, Api.Request r, String side) {
        JsonArray rows = Api.page(rows(api, "surveys", side, r.get("userid"), "apply_time"), r.get("page"), r.get("pagecount"));
        if (rows.size() == 0) {
            return Api.error("1".equals(r.get("page")) ? "暂无记录" : "没有更多了");
        }
        JsonArray data = new JsonArray();
        for (JsonElement survey : rows) {
            data.add(card(api, survey.getAsJsonObject(), side));
        }
        return Api.ok("data", data);
    }

    private static JsonObject survey(Api api, Api.Request r, String side) {
        JsonObject survey = api.find("surveys", "order_id", r.get("order_id"));
        if (survey == null || !r.get("userid").equals(text(survey, side))) {
            return Api.error("记录不存在");
        }
        return Api.ok("data", card(api, survey, side));
    }

    /** The record with the other side's card; the customer sees the electrician's phone, the electrician the contact given. */
    private static JsonObject card(Api api, JsonObject survey, String side) {
        JsonObject answer = survey.deepCopy();
        JsonObject other = api.find("users", "id", text(survey, "userid".equals(side) ? "eid" : "userid"));
        JsonObject card = other == null ? new JsonObject() : other;
        for (String key : CARD) {
            answer.addProperty(key, text(card, key));
        }
        answer.addProperty("rate", rate(card));
        if ("userid".equals(side) || text(survey, "phone").isEmpty()) {
            answer.addProperty("phone", text(card, "phone"));
        }
        return answer;
    }

    private static boolean electrician(Api api, Api.Request r) {
        JsonObject user = api.find("users", "id", r.get("userid"));
        return user != null && "2".equals(text(user, "type"));
    }

    /** The rows of table whose key is value, newest (by the time field) first. */
    private static List<JsonObject> rows(Api api, String table, String key, String value, String time) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : api.table(table)) {
            if (value.equals(text(e.getAsJsonObject(), key))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingDouble(row -> -number(text(row, time), 0)));
        return rows;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : PROFILE) {
            data.addProperty(key, text(user, key));
        }
        return data;
    }

    private static String rate(JsonObject user) {
        return text(user, "rate").isEmpty() ? "/" : text(user, "rate");
    }

    private static JsonObject ok(String msg) {
        JsonObject answer = Api.ok();
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static float number(String text, float otherwise) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
