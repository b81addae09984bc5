/* Part of the stand-in for the app's server (see AppServer): the users' pay (trade) passwords.
 * A user's pay password is kept on the user record as "tradePassword", as the app sends it (its
 * md5; the seed gives it in plain text), with "hasTP" 1 while there is one. The codes come from
 * LoginEndpoints, per phone and business type: "2" the pay password, "6" unbinding a card.
 * modifyTradePwd reads ModifyTPParams by its modifyType: 0 sets a password with an SMS code
 * (oldPayPwd carries the new password, newPayPwd the code, both as md5), 1 changes it (newPayPwd
 * carries the old password as md5, verCode the new one), 2 sets one after the real name (newPayPwd
 * as md5, operChannel the order id of a bound card). */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TradePwdEndpoints {

    private TradePwdEndpoints() {
    }

    static void register(AppServer server) {
        final LoginEndpoints logins = server.logins;
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("tradePassword")) {
                user.addProperty("tradePassword", AppServer.sign(user.get("tradePassword").getAsString()));
            }
        }

        server.api("YC_APKP/user/getTpVerifyCode", call -> {
            String type = call.param("businessType");
            if (!call.signed(type)) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            if (logins.user(call.client("msisdn")) == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            logins.newCode(call.client("msisdn"), type);
            return AppServer.Reply.ok(null);
        });

        server.api("YC_APKP/user/checkOldPwd", call -> {
            JsonObject user = logins.user(call.client("msisdn"));
            if (user == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            if (!call.param("sign").equals(call.param("oldPayPwd"))) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            if (!user.has("tradePassword")) {
                return AppServer.Reply.fail(2, "您还未设置支付密码");
            }
            return user.get("tradePassword").getAsString().equals(call.param("oldPayPwd"))
                    ? AppServer.Reply.ok(null) : AppServer.Reply.fail(1, "支付密码错误，请重新输入");
        });

        server.api("YC_APKP/user/modifyTradePwd", call -> {
            String msisdn = call.client("msisdn");
            JsonObject user = logins.user(msisdn);
            if (user == null) {
                return AppServer.Reply.fail(1, "该手机号未注册");
            }
            String password;
            switch (call.param("modifyType")) {
                case "0":
                    // The code of the current screens ("2") or of the older one ("0").
                    String type = codeType(logins, msisdn, call.param("newPayPwd"));
                    if (type == null) {
                        return AppServer.Reply.fail(1, "验证码错误");
                    }
                    logins.useCode(call, type);
                    password = call.param("oldPayPwd");
                    break;
                case "1":
                    if (!user.has("tradePassword")) {
                        return AppServer.Reply.fail(2, "您还未设置支付密码");
                    }
                    if (!user.get("tradePassword").getAsString().equals(call.param("newPayPwd"))) {
                        return AppServer.Reply.fail(1, "原支付密码错误");
                    }
                    password = AppServer.sign(call.param("verCode"));
                    break;
                case "2":
                    // Right after the real name: the order id of a card the user bound stands for the code.
                    password = null;
                    for (JsonElement card : AppServer.list(user, "bankCards")) {
                        if (card.getAsJsonObject().get("orderId").getAsString().equals(call.param("operChannel"))) {
                            password = call.param("newPayPwd");
                        }
                    }
                    if (password == null) {
                        return AppServer.Reply.fail(1, "银行卡未绑定");
                    }
                    break;
                default:
                    return AppServer.Reply.fail(1, "不支持的修改方式");
            }
            user.addProperty("tradePassword", password);
            user.addProperty("hasTP", 1);
            return AppServer.Reply.ok(null);
        });
    }

    /** The business type whose waiting code the app sent as md5, or null. */
    private static String codeType(LoginEndpoints logins, String msisdn, String signedCode) {
        for (String type : new String[]{"2", "0"}) {
            String code = logins.sentCode(msisdn, type);
            if (code != null && AppServer.sign(code).equals(signedCode)) {
                return type;
            }
        }
        return null;
    }
}
