/*
 * Stand-in for the app's server (not available): signing up as an electrician. The notes come from the seed's
 * "signup" key; each application is kept in its "applications" list and marks its user "applied" (under review).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SignUp {

    private static final String[] REQUIRED = {"name", "birthday", "exp", "province", "detail", "work_time", "work_name",
            "ele_certify", "workcard"};

    static void register(Api api) {
        JsonObject signup = api.data.getAsJsonObject("signup");
        api.routes.put("other/regInfo", r -> {
            JsonObject data = new JsonObject();
            data.add("content", signup.get("notes"));
            return Api.ok("data", data);
        });
        api.routes.put("find/fileUpload", r -> {
            if (r.files.isEmpty()) {
                return Api.error("请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (byte[] file : r.files.values()) {
                urls.add(api.store(file));
            }
            JsonObject data = new JsonObject();
            data.addProperty("photos", String.join(",", urls));
            JsonObject answer = Api.ok("data", data);
            answer.addProperty("return_code", 200);
            answer.addProperty("msg", "上传成功");
            return answer;
        });
        api.routes.put("find/reg", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            if (user == null) {
                return Api.error("用户不存在");
            }
            if ("2".equals(user.get("type").getAsString())) {
                return Api.error("您已经是电工了");
            }
            if (Accounts.flag(user, "applied")) {
                return Api.error("报名审核中");
            }
            if (!r.get("phone").matches("\\d{11}")) {
                return Api.error("手机号不正确");
            }
            for (String field : REQUIRED) {
                if (r.get(field).trim().isEmpty()) {
                    return Api.error("报名信息不完整：" + field);
                }
            }
            if ("1".equals(r.get("type")) && !r.files.containsKey("file")) {
                return Api.error("请上传电工证");
            }
            JsonArray applications = signup.getAsJsonArray("applications");
            JsonObject application = new JsonObject();
            application.addProperty("id", String.valueOf(applications.size() + 1));
            r.params.forEach((key, value) -> {
                if (!key.equals("timeline") && !key.equals("sign")) {
                    application.addProperty(key, value);
                }
            });
            if (r.files.containsKey("file")) {
                application.addProperty("ele_card", api.store(r.files.get("file")));
            }
            applications.add(application);
            user.addProperty("applied", true);
            return Api.ok();
        });
    }
}
