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
        int count = Integer.parseInt(r.get("pagecount"));
        int from = (Integer.parseInt(r.get("page")) - 1) * count;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + count, rows.size()); i++) {
            page.add(rows.get(i));
        }
        return Api.ok("data", page);
    }
}
