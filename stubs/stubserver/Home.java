/*
 * Stand-in for the app's server (not available): the home page (banners, electricians by region, version check, hot list, points rules).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Home {

    private static final String[] ROW = {"id", "thumb", "name", "rate", "phone", "exp", "province", "city", "area"};

    static void register(Api api) {
        JsonObject home = api.data.getAsJsonObject("home");
        api.routes.put("find/slider", r -> {
            int total = 0;
            for (JsonElement e : api.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if ("2".equals(user.get("type").getAsString()) || Accounts.flag(user, "applied")) {
                    total++;
                }
            }
            JsonObject answer = Api.ok("data", home.get("slider"));
            answer.addProperty("total", total);
            return answer;
        });
        api.routes.put("forumapp/centerSlider", r -> Api.ok("data", home.get("centerSlider")));
        api.routes.put("other/versionCheck", r -> Api.ok("data", home.get("version")));
        api.routes.put("find/index", r -> electricians(api, r.get("province"), r.get("city"), r.get("area"), r));
        // Hot topics whose title contains the search text; each opens its page app/hot?id=...
        api.routes.put("find/hotList", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("hot")) {
                JsonObject hot = e.getAsJsonObject();
                if (hot.get("title").getAsString().contains(r.get("title"))) {
                    JsonObject row = new JsonObject();
                    row.add("title", hot.get("title"));
                    row.addProperty("thumb", "http://www.service.example/uploads/hot" + hot.get("id").getAsString() + ".jpg");
                    row.addProperty("url", "http://www.service.example/index.php/app/hot?id=" + hot.get("id").getAsString());
                    found.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", Api.page(found, r.get("page"), r.get("pagecount")));
            return Api.ok("data", data);
        });
        api.routes.put("app/hot", r -> {
            JsonObject hot = null;
            for (JsonElement e : home.getAsJsonArray("hot")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                    hot = e.getAsJsonObject();
                }
            }
            return hot == null ? html("热门专题", "该专题不存在") : html(hot.get("title").getAsString(), hot.get("content").getAsString());
        });
        api.routes.put("app/scoreIntro", r -> html("积分规则", home.get("scoreIntro").getAsString()));
    }

    /** A page of the electricians (users of type "2") in the region; an empty level matches all; -210 when none. */
    static JsonObject electricians(Api api, String province, String city, String area, Api.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : api.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if ("2".equals(user.get("type").getAsString()) && in(user, "province", province) && in(user, "city", city) && in(user, "area", area)) {
                JsonObject row = new JsonObject();
                for (String key : ROW) {
                    if (user.has(key)) {
                        row.add(key, user.get(key));
                    }
                }
                if (!user.has("rate")) {
                    row.addProperty("rate", "/");
                }
                found.add(row);
            }
        }
        if (found.size() == 0) {
            JsonObject answer = Api.error("该地区暂无电工");
            answer.addProperty("return_code", -210);
            return answer;
        }
        JsonObject answer = Api.ok("data", Api.page(found, r.get("page"), r.get("pagecount")));
        answer.addProperty("sum", found.size());
        return answer;
    }

    private static boolean in(JsonObject user, String level, String value) {
        return value.isEmpty() || user.has(level) && value.equals(user.get(level).getAsString());
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }
}
