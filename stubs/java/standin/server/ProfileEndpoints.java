/* Part of the stand-in for the app's server (see AppServer): the logged-in user's own information
 * (the user is the seed's "users" record of the phone number the request carries): nickname,
 * gender and head picture; the real name by a quick-pay bank card (SMS code to the bank's phone,
 * real name, binding, bind status); the identity check and the change of the phone number with a
 * code sent to the new number (business type "7"); the app version the about page shows. The
 * codes wait in LoginEndpoints' store (AppServer.sentCode): a bank card's under its bank's phone
 * and type "bank", a new phone number's under the user's phone and type "7", which
 * YC_APKP/user/checkVerifyCode (LoginEndpoints) checks. */
package standin.server;

import com.google.gson.JsonArray;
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
        // What a code waiting was sent for: "bank/<bank's phone>" its card, "7/<user's phone>" the new number.
        final Map<String, String> pending = new ConcurrentHashMap<>();

        // Nickname, gender and head picture (Base64) of the basic information screen.
        server.api("YC_APKP/user/modifyUserInfo", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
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
        server.api("YC_APKP/account/modifyUserInfo", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
            if ("null".equals(call.param("nickName")) || call.param("nickName").trim().isEmpty()) {
                return AppServer.Reply.fail(1, "昵称不能为空");
            }
            user.addProperty("nickName", call.param("nickName"));
            JsonObject reply = new JsonObject();
            reply.add("nickName", user.get("nickName"));
            return AppServer.Reply.ok(reply);
        });

        // A code by SMS to the phone the bank keeps for the card.
        server.api("YC_APKP/bankCard/getBindCardVerifyCode", call -> {
            if (user(server, call.client("msisdn")) == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
            String phone = call.param("phoneNo");
            if (!phone.matches("1\\d{10}") || !call.param("bankCard").matches("\\d{15,19}")) {
                return AppServer.Reply.fail(1, "银行卡号或预留手机号有误");
            }
            logins.newCode(phone, "bank");
            pending.put("bank/" + phone, call.param("bankCard"));
            return AppServer.Reply.ok(null);
        });

        // The real name and ID number; an account keeps the first one it is given.
        server.api("YC_APKP/user/realNameAuth", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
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

        // Binds the card with the code its bank's phone got.
        server.api("YC_APKP/bankCard/bindBankCard", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
            String card = call.param("bankCard");
            String phone = call.param("phoneNo");
            if (!call.param("verCode").equals(logins.sentCode(phone, "bank")) || !card.equals(pending.get("bank/" + phone))) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            if (owner(server, card) != null) {
                return AppServer.Reply.fail(1, "该银行卡已被绑定");
            }
            logins.useCode(phone, "bank");
            pending.remove("bank/" + phone);
            JsonArray cards = user.has("bankCards") ? user.getAsJsonArray("bankCards") : new JsonArray();
            user.add("bankCards", cards);
            JsonObject bound = new JsonObject();
            bound.addProperty("creditCardNo", card);
            bound.addProperty("credit_card_bankname", "银联卡");
            bound.addProperty("credit_card_type", call.param("idCardType"));
            bound.addProperty("orderId", user.get("userId").getAsString() + "-" + (cards.size() + 1));
            cards.add(bound);
            return AppServer.Reply.ok(bound);
        });

        // 0: the card can be bound to this user (it is no other user's).
        server.api("YC_APKP/bankCard/getBindStatus", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
            JsonObject owner = owner(server, call.param("bankCard"));
            JsonObject status = new JsonObject();
            status.addProperty("bindStatus", owner == null || owner == user ? 0 : 1);
            JsonObject reply = AppServer.Reply.ok(status);
            if (owner != null && owner != user) {
                reply.addProperty("message", "该银行卡已被其他用户绑定");
            }
            return reply;
        });

        // The identity check before a phone number change: the stored real name and ID number.
        server.api("YC_APKP/user/authenticate", call -> {
            JsonObject user = user(server, call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "请先登录");
            }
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

    /** The user who bound the card, or null. */
    private static JsonObject owner(AppServer server, String card) {
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("bankCards")) {
                for (JsonElement c : user.getAsJsonArray("bankCards")) {
                    if (c.getAsJsonObject().get("creditCardNo").getAsString().equals(card)) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
