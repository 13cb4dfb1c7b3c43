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
        // Electricians (users of type "2") in the region asked; an empty or missing level matches all.
        api.routes.put("find/index", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : api.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if ("2".equals(user.get("type").getAsString()) && in(user, r, "province") && in(user, r, "city") && in(user, r, "area")) {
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
            JsonObject answer = Api.ok("data", page(found, r));
            answer.addProperty("sum", found.size());
            return answer;
        });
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
            data.add("list", page(found, r));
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

    private static boolean in(JsonObject user, Api.Request r, String level) {
        return r.get(level).isEmpty() || user.has(level) && r.get(level).equals(user.get(level).getAsString());
    }

    /** The rows of page "page" (from 1) with "pagecount" rows a page. */
    private static JsonArray page(JsonArray rows, Api.Request r) {
        int size = Integer.parseInt(r.get("pagecount"));
        int from = (Integer.parseInt(r.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }
}
