/*
 * Stand-in for the app's server (not available): the textbook lists (documents and videos), newest first,
 * a page of "pagecount" rows at a time; the H5 page of a row is Api's plain page under index.php/app/.
 */
package stubserver;

import com.google.gson.JsonArray;

class Textbook {

    static void register(Api api) {
        api.routes.put("teaching/doclist", r -> page(api, "docs", r));
        api.routes.put("teaching/videolist", r -> page(api, "videos", r));
    }

    private static Object page(Api api, String list, Api.Request r) {
        JsonArray rows = api.data.getAsJsonObject("textbook").getAsJsonArray(list);
        return Api.ok("data", Api.page(rows, r.get("page"), r.get("pagecount")));
    }
}
