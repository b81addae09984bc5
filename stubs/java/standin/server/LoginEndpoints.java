/* Part of the stand-in for the app's server (see AppServer): the registered users and their login:
 * SMS codes (kept per phone and business type, as the SMS would show them: "0" registration, "1"
 * the login password, "5" login by code; ProfileEndpoints and TradePwdEndpoints keep theirs here:
 * "7" the change of the user's phone number, "bank" a bank card's phone, "2" the pay password, "6"
 * unbinding a card), registration (with an invitation code
 * while the seed lists any), login by password or by code, checking a code (a right one stays
 * until its business uses it), and setting a new login password with a code. Users start from the seed's "users" (their passwords in plain text there, kept as
 * the app sends them: its md5). A login gives the user a new token; the one before, or one dropped
 * by a run, is no longer known: a request carrying it gets the expired-token status, except the
 * requests that lead to a new login. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class LoginEndpoints {
    /** The status of a reply to a request whose token the server no longer knows. */
    static final int TOKEN_INVALID = 1002;
    /** The requests that lead to a new login, answered whatever token they carry. */
    private static final List<String> LOGIN_PATHS = Arrays.asList("YC_APKP/user/login",
            "YC_APKP/user/loginByVerifyCode", "YC_APKP/user/sendVerifyCode", "YC_APKP/user/checkVerifyCode",
            "YC_APKP/user/registerUser", "YC_APKP/user/setLoginPwd");
    private final Set<String> expiredTokens = Collections.synchronizedSet(new HashSet<String>());
    private final JsonArray users;
    private final JsonArray invitationCodes;
    /** The last code sent, by "phone/type". */
    private final Map<String, String> codes = new HashMap<>();
    /** The "phone/type" of the codes checkVerifyCode found right. */
    private final Set<String> checked = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    LoginEndpoints(AppServer server) {
        users = server.seed.getAsJsonArray("users");
        invitationCodes = server.seed.getAsJsonArray("invitationCodes");
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("password", AppServer.sign(user.get("password").getAsString()));
        }

        AppServer.Api sendCode = call -> {
            String type = call.param("businessType");
            String msisdn = call.client("msisdn");
            if (!call.signed(type)) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            if (msisdn == null || !msisdn.matches("1\\d{10}")) {
                return AppServer.Reply.fail(1, "请输入正确的手机号码");
            }
            boolean registered = user(msisdn) != null;
            // Type "0" registers; on the password service it is the older pay password screen's.
            boolean registering = "0".equals(type) && "YC_APKP/user/sendVerifyCode".equals(call.path);
            if (registering && registered) {
                return AppServer.Reply.fail(1, "该手机号已注册");
            }
            if (!registering && !registered) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            newCode(msisdn, type);
            return AppServer.Reply.ok(null);
        };
        server.api("YC_APKP/user/sendVerifyCode", sendCode);
        server.api("YC_APKP/user/sendModifyPwdVerifyCode", sendCode);

        server.api("YC_APKP/user/checkVerifyCode", call -> {
            String type = call.param("businessType");
            if (!call.signed(type)) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            if (!codeMatches(call, type)) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            synchronized (codes) {
                checked.add(call.client("msisdn") + "/" + type);
            }
            return AppServer.Reply.ok(null);
        });

        server.api("YC_APKP/user/login", call -> {
            // The app signs the password it typed: the sign is the password as sent.
            if (!call.param("sign").equals(call.param("password"))) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            JsonObject user = user(call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(call.param("password"))) {
                return AppServer.Reply.fail(1, "密码错误");
            }
            return AppServer.Reply.ok(login(user, call));
        });

        server.api("YC_APKP/user/loginByVerifyCode", call -> {
            JsonObject user = user(call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            if (!codeMatches(call, "5")) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            useCode(call, "5");
            return AppServer.Reply.ok(login(user, call));
        });

        server.api("YC_APKP/user/registerUser", call -> {
            String msisdn = call.client("msisdn");
            if (msisdn == null || user(msisdn) != null) {
                return AppServer.Reply.fail(1, "该手机号已注册");
            }
            if (!codeMatches(call, "0")) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            String invitation = call.param("invitationCode");
            if (invitationCodes.size() > 0) {
                if ("null".equals(invitation) || invitation.isEmpty()) {
                    return AppServer.Reply.fail(2, "请输入邀请码");
                }
                if (!invitationCodes.contains(new JsonPrimitive(invitation))) {
                    // Status 2, as for a missing code: the app asks for the code again.
                    return AppServer.Reply.fail(2, "邀请码无效");
                }
            }
            useCode(call, "0");
            JsonObject user = new JsonObject();
            user.addProperty("userId", "U" + (users.size() + 1));
            user.addProperty("msisdn", msisdn);
            user.addProperty("password", call.param("password"));
            user.addProperty("nickName", "");
            user.addProperty("gender", 0);
            user.addProperty("realNameStatus", "1");
            user.addProperty("hasTP", 0);
            user.addProperty("isQrOpen", "0");
            user.addProperty("balance", "0.00");
            synchronized (users) {
                users.add(user);
            }
            return AppServer.Reply.ok(null);
        });

        // A new login password for a forgotten or changed one, with a code of business "1".
        AppServer.Api setPassword = call -> {
            JsonObject user = user(call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            if (!codeMatches(call, "1")) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            useCode(call, "1");
            user.addProperty("password", call.param("password"));
            return AppServer.Reply.ok(null);
        };
        server.api("YC_APKP/user/setLoginPwd", setPassword);
        server.api("YC_APKP/user/modifyLoginPwd", setPassword);
    }

    /** Sends a new code to the phone for the business type (it replaces the one before). */
    String newCode(String msisdn, String type) {
        // The code screens take 4 digits (registration, password, login, pay password, unbinding a
        // card, a new phone number); other business 6.
        int digits = type.matches("[012567]") ? 4 : 6;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        synchronized (codes) {
            codes.put(msisdn + "/" + type, code.toString());
            checked.remove(msisdn + "/" + type);
        }
        return code.toString();
    }

    /** The last code sent to the phone for the business type, or null. */
    String sentCode(String msisdn, String type) {
        synchronized (codes) {
            return codes.get(msisdn + "/" + type);
        }
    }

    /** Whether checkVerifyCode found the waiting code of the phone and type right. */
    boolean checked(String msisdn, String type) {
        synchronized (codes) {
            return checked.contains(msisdn + "/" + type);
        }
    }

    /** Uses up the code of the phone and type. */
    void useCode(String msisdn, String type) {
        synchronized (codes) {
            codes.remove(msisdn + "/" + type);
            checked.remove(msisdn + "/" + type);
        }
    }

    /** The registered user of the phone (the live record), or null. */
    JsonObject user(String msisdn) {
        synchronized (users) {
            for (JsonElement e : users) {
                if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    boolean tokenExpired(AppServer.Call call) {
        return call.token != null && expiredTokens.contains(call.token) && !LOGIN_PATHS.contains(call.path);
    }

    void dropToken(String msisdn) {
        JsonObject user = user(msisdn);
        if (user != null && user.has("token")) {
            expiredTokens.add(user.remove("token").getAsString());
        }
    }

    private boolean codeMatches(AppServer.Call call, String type) {
        String sent = sentCode(call.client("msisdn"), type);
        return sent != null && sent.equals(call.param("verifyCode"));
    }

    void useCode(AppServer.Call call, String type) {
        useCode(call.client("msisdn"), type);
    }

    /** A new session: a fresh token (and the push id the app sent) on the user; the reply is the
     * user without the password. */
    private JsonObject login(JsonObject user, AppServer.Call call) {
        dropToken(user.get("msisdn").getAsString());
        user.addProperty("token", UUID.randomUUID().toString());
        if (!"null".equals(call.param("cidGetui"))) {
            user.addProperty("cidGetui", call.param("cidGetui"));
        }
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.remove("tradePassword");
        reply.addProperty("hasLoginPwd", 1);
        return reply;
    }
}
