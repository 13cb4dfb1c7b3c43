/*
 * Stand-in for the app's server (not available): accounts. Users (customers type "1", electricians type "2")
 * live in the table "users"; SMS codes are printed in the server's log and kept for checking.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class Accounts {

    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    static void register(Api api) {
        api.routes.put("account/regverify", r -> {
            if (api.find("users", "phone", r.get("phone")) != null) {
                return Api.error("该手机号已注册");
            }
            return sendCode("reg", r.get("phone"));
        });
        api.routes.put("account/findverify", r -> {
            if (api.find("users", "phone", r.get("phone")) == null) {
                return Api.error("该手机号未注册");
            }
            return sendCode("find", r.get("phone"));
        });
        api.routes.put("account/reg", r -> {
            JsonObject refused = checkNewPassword("reg", r);
            if (refused != null) {
                return refused;
            }
            if (api.find("users", "phone", r.get("phone")) != null) {
                return Api.error("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(api.nextId("users")));
            user.addProperty("phone", r.get("phone"));
            user.addProperty("password", md5(r.get("pwd")));
            user.addProperty("type", "1");
            user.addProperty("name", r.get("phone"));
            api.table("users").add(user);
            return Api.ok();
        });
        api.routes.put("account/findpwd", r -> {
            JsonObject refused = checkNewPassword("find", r);
            if (refused != null) {
                return refused;
            }
            api.find("users", "phone", r.get("phone")).addProperty("password", md5(r.get("pwd")));
            return Api.ok();
        });
        api.routes.put("userinfo/login", r -> {
            JsonObject user = api.find("users", "phone", r.get("tel"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                return Api.error("手机号或密码错误");
            }
            JsonObject data = new JsonObject();
            data.add("userid", user.get("id"));
            data.add("type", user.get("type"));
            return Api.ok("data", data);
        });
        api.routes.put("orderapp/checkDone", r -> {
            int total = 0;
            int worknum = 0;
            for (JsonElement e : api.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (r.get("userid").equals(order.get("userid").getAsString()) && flag(order, "userunread")) {
                    total++;
                }
                if (r.get("userid").equals(order.get("eid").getAsString()) && flag(order, "hunterunread")) {
                    worknum++;
                }
            }
            JsonObject answer = Api.ok();
            answer.addProperty("total", total);
            answer.addProperty("worknum", worknum);
            return answer;
        });
        api.routes.put("orderapp/applyJudge", r -> {
            JsonObject user = api.find("users", "id", r.get("userid"));
            String status = user == null ? "1" : "2".equals(user.get("type").getAsString()) ? "3" : flag(user, "applied") ? "2" : "1";
            JsonObject answer = Api.ok();
            answer.addProperty("status", status);
            return answer;
        });
    }

    private static JsonObject sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return Api.ok();
    }

    private static JsonObject checkNewPassword(String purpose, Api.Request r) {
        if (!r.get("verify").equals(codes.get(purpose + r.get("phone")))) {
            return Api.error("验证码错误");
        }
        if (r.get("pwd").isEmpty() || !r.get("pwd").equals(r.get("confirmpwd"))) {
            return Api.error("两次输入的密码不一致");
        }
        codes.remove(purpose + r.get("phone"));
        return null;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
