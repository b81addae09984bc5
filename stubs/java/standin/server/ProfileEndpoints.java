/* Part of the stand-in for the app's server (see AppServer): the logged-in user's own information
 * (the user is the seed's "users" record of the phone number the request carries): nickname,
 * gender and head picture; the real name (its bank card's code, binding and status are
 * CardEndpoints'); the identity check and the change of the phone number with a code sent to the
 * new number (business type "7"); the app version the about page shows. The code waits in
 * LoginEndpoints' store (AppServer.sentCode) under the user's phone and type "7", which
 * YC_APKP/user/checkVerifyCode (LoginEndpoints) checks. */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileEndpoints() {
    }

    static void register(final AppServer server) {
        final JsonObject seed = server.seed;
        final LoginEndpoints logins = server.logins;
        // What a code waiting was sent for: "7/<user's phone>" the new number.
        final Map<String, String> pending = new ConcurrentHashMap<>();

        // Nickname, gender and head picture (Base64) of the basic information screen.
        server.userApi("YC_APKP/user/modifyUserInfo", (call, user) -> {
            if (!"null".equals(call.param("nickName"))) {
                user.addProperty("nickName", call.param("nickName"));
            }
            user.addProperty("gender", call.data.get("gender").getAsInt());
            if (!"null".equals(call.param("headPic")) && !call.param("headPic").isEmpty()) {
                final byte[] picture = Base64.getMimeDecoder().decode(call.param("headPic"));
                String path = "YC_APKP/images/head/" + user.get("userId").getAsString() + "-" + RANDOM.nextInt(1000000) + ".png";
                server.on(path, c -> new AppServer.Answer(200, "image/png", picture));
                user.addProperty("headPic", call.baseUrl() + path);
            }
            JsonObject reply = new JsonObject();
            reply.add("nickName", user.get("nickName"));
            reply.add("headPic", user.get("headPic"));
            return AppServer.Reply.ok(reply);
        });

        // The older nickname screen.
        server.userApi("YC_APKP/account/modifyUserInfo", (call, user) -> {
            if ("null".equals(call.param("nickName")) || call.param("nickName").trim().isEmpty()) {
                return AppServer.Reply.fail(1, "昵称不能为空");
            }
            user.addProperty("nickName", call.param("nickName"));
            JsonObject reply = new JsonObject();
            reply.add("nickName", user.get("nickName"));
            return AppServer.Reply.ok(reply);
        });

        // The real name and ID number; an account keeps the first one it is given.
        server.userApi("YC_APKP/user/realNameAuth", (call, user) -> {
            String name = call.param("realName");
            String id = call.param("idCard").toUpperCase();
            if (name.trim().isEmpty() || !id.matches("\\d{17}[\\dX]")) {
                return AppServer.Reply.fail(1, "姓名或身份证号有误");
            }
            if ("0".equals(text(user, "realNameStatus")) && !(name.equals(text(user, "realName")) && id.equals(text(user, "idCardNO")))) {
                return AppServer.Reply.fail(1, "该账户已实名认证");
            }
            user.addProperty("realName", name);
            user.addProperty("idCardNO", id);
            user.addProperty("realNameStatus", "0");
            return AppServer.Reply.ok(null);
        });

        // The identity check before a phone number change: the stored real name and ID number.
        server.userApi("YC_APKP/user/authenticate", (call, user) -> {
            if (!"0".equals(text(user, "realNameStatus")) || !call.param("realName").equals(text(user, "realName"))
                    || !call.param("idCard").equalsIgnoreCase(text(user, "idCardNO"))) {
                return AppServer.Reply.fail(1, "姓名或身份证号不正确");
            }
            return AppServer.Reply.ok(null);
        });

        // A code for the new phone number (business "7", as the code screen shows: 4 digits).
        server.api("YC_APKP/user/getChangePhoneCode", call -> {
            String msisdn = call.client("msisdn");
            if (user(server, msisdn) == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
            String newPhone = call.param("newPhone");
            if (!"7".equals(call.param("businessType")) || !newPhone.matches("1\\d{10}")) {
                return AppServer.Reply.fail(1, "请填写正确的手机号码");
            }
            if (user(server, newPhone) != null) {
                return AppServer.Reply.fail(1, "该手机号已注册");
            }
            logins.newCode(msisdn, "7");
            pending.put("7/" + msisdn, newPhone);
            return AppServer.Reply.ok(null);
        });

        // The new number, once its code was checked; the user logs in again with it.
        server.api("YC_APKP/user/updatePhoneNumber", call -> {
            String msisdn = call.client("msisdn");
            JsonObject user = user(server, msisdn);
            if (user == null || !logins.checked(msisdn, "7") || !call.param("newPhone").equals(pending.get("7/" + msisdn))) {
                return AppServer.Reply.fail(1, "请先验证新手机号");
            }
            logins.useCode(msisdn, "7");
            pending.remove("7/" + msisdn);
            user.addProperty("msisdn", call.param("newPhone"));
            user.remove("token");
            return AppServer.Reply.ok(null);
        });

        // The about page's version: the latest one.
        server.api("YC_APKP/appModule/getAppVersion", call -> AppServer.Reply.ok(seed.getAsJsonObject("appVersion").deepCopy()));
    }

    static JsonObject user(AppServer server, String msisdn) {
        return server.logins.user(msisdn);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
