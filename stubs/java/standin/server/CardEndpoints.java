/* Part of the stand-in for the app's server (see AppServer): the user's bank cards and payments.
 * Kept on the user's record (LoginEndpoints): "bankCards" (each card's full number as "cardNo"
 * beside what the app is shown), the code sent to the bank's phone for binding ("bindCode"), the
 * account balance in fen ("acountBalance"), the pay password as the app sends it (its md5,
 * "tradePassword" with "hasTP" 1, as TradePwdEndpoints keeps it) with its wrong tries
 * ("tpErrors"), and the quick-pay orders waiting for their SMS code ("quickPayOrders").
 * A card is bound with the code its bank's phone got, once; the list is newest first, a page at a
 * time; it is unbound by its orderId. Paying from the balance takes the right pay password (three
 * wrong tries lock it) and enough balance, and debits it. Tests give a user a pay password and a
 * balance with setTradePassword / setBalance, and cards with addCard. The real-name screen
 * (ProfileEndpoints) binds its card through the same YC_APKP/bankCard/ paths. */
package standin.server;

import static standin.server.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

public final class CardEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Card number prefix, bank, its colour and logo name. */
    private static final String[][] BANKS = {
            {"6222", "中国工商银行", "#C7000B", "icbc"},
            {"6228", "中国农业银行", "#008B6E", "abc"},
            {"6217", "中国建设银行", "#0066B3", "ccb"},
            {"6214", "招商银行", "#D7000F", "cmb"},
            {"", "银联卡", "#1E88E5", "unionpay"}};

    private CardEndpoints() {
    }

    static void register(final AppServer server) {
        for (final String[] bank : BANKS) {
            server.on("YC_APKP/images/bank/" + bank[3] + ".png",
                    call -> new AppServer.Answer(200, "image/png", StartEndpoints.picture(bank[2])));
        }

        // A code by SMS to the phone the bank keeps for the card.
        server.userApi("YC_APKP/bankCard/getBindCardVerifyCode", (call, user) -> {
            if (!call.param("phoneNo").matches("1\\d{10}") || !call.param("bankCard").matches("\\d{15,19}")) {
                return AppServer.Reply.fail(1, "银行卡号或预留手机号有误");
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", call.param("phoneNo"));
            code.addProperty("card", call.param("bankCard"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            user.add("bindCode", code);
            return AppServer.Reply.ok(null);
        });

        server.userApi("YC_APKP/bankCard/bindBankCard", (call, user) -> {
            String card = call.param("bankCard");
            JsonObject sent = user.getAsJsonObject("bindCode");
            if (sent == null || !sent.get("phone").getAsString().equals(call.param("phoneNo"))
                    || !sent.get("card").getAsString().equals(card) || !sent.get("code").getAsString().equals(call.param("verCode"))) {
                return AppServer.Reply.fail(1, "验证码错误");
            }
            if (call.param("cardPassword").isEmpty() || "null".equals(call.param("cardPassword"))) {
                return AppServer.Reply.fail(1, "请输入银行卡密码");
            }
            if (owner(server, card) != null) {
                return AppServer.Reply.fail(1, "该银行卡已绑定");
            }
            user.remove("bindCode");
            return AppServer.Reply.ok(shown(bind(user, card, call.baseUrl())));
        });

        server.api("YC_APKP/account/getMyBankCards", call -> page(server, call));
        server.api("YC_APKP/bankCard/getMyBankList", call -> call.signed(call.param("page") + call.param("count"))
                ? page(server, call) : AppServer.Reply.fail(1, "签名错误"));

        // 1: the card is bound to this user; 0: to nobody.
        server.userApi("YC_APKP/bankCard/getBindStatus", (call, user) -> {
            JsonObject owner = owner(server, call.param("bankCard"));
            if (owner != null && owner != user) {
                return AppServer.Reply.fail(1, "该银行卡已被其他用户绑定");
            }
            JsonObject status = new JsonObject();
            status.addProperty("bindStatus", owner == user ? 1 : 0);
            return AppServer.Reply.ok(status);
        });

        server.api("YC_APKP/account/unbindCard", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            JsonArray cards = user == null ? new JsonArray() : cards(user);
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getAsJsonObject().get("orderId").getAsString().equals(call.param("orderId"))) {
                    cards.remove(i);
                    return AppServer.Reply.ok(null);
                }
            }
            return AppServer.Reply.fail(1, "该银行卡不存在");
        });

        server.userApi("YC_APKP/account/getMyAccountInfo", (call, user) -> {
            JsonObject info = new JsonObject();
            info.addProperty("acountBalance", balance(user));
            info.add("nickName", user.get("nickName"));
            info.add("headPic", user.get("headPic"));
            return AppServer.Reply.ok(info);
        });

        // The unfinished ride orders, paid from the balance (what QrEndpoints' rides of these
        // order numbers cost, else the total sent); paid, they are settled.
        server.userApi("YC_APKP/account/dealUnfinishOrder", (call, user) -> {
            JsonArray orderNos = call.data.has("onLineTNs") ? call.data.getAsJsonArray("onLineTNs") : null;
            long rides = QrEndpoints.unpaidAmount(user, orderNos);
            JsonObject reply = payFromBalance(user, rides >= 0 ? rides : Math.round(call.data.get("totalAmount").getAsDouble()), call.param("tradingPassword"));
            if (reply.get("status").getAsInt() == 0) {
                QrEndpoints.settle(user, orderNos);
            }
            return reply;
        });

        // A quick-pay (bank card) order, paid with the code its bank sent.
        server.api("YC_APKP/account/tftFastPay", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            JsonArray orders = user == null || !user.has("quickPayOrders") ? new JsonArray() : user.getAsJsonArray("quickPayOrders");
            for (JsonElement e : orders) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("orderId").getAsString().equals(call.param("orderId"))) {
                    if (order.get("paid").getAsBoolean()) {
                        return AppServer.Reply.fail(1, "订单已支付");
                    }
                    if (!order.get("code").getAsString().equals(call.param("verCode"))) {
                        return AppServer.Reply.fail(1, "验证码错误");
                    }
                    order.addProperty("paid", true);
                    return AppServer.Reply.ok(null);
                }
            }
            return AppServer.Reply.fail(1, "订单不存在");
        });
    }

    /** Binds the card to the user; the card as kept. */
    private static JsonObject bind(JsonObject user, String card, String baseUrl) {
        String[] bank = BANKS[BANKS.length - 1];
        for (String[] b : BANKS) {
            if (card.startsWith(b[0])) {
                bank = b;
                break;
            }
        }
        int seq = user.has("cardSeq") ? user.get("cardSeq").getAsInt() + 1 : 1;
        user.addProperty("cardSeq", seq);
        JsonObject bound = new JsonObject();
        bound.addProperty("orderId", user.get("userId").getAsString() + "-C" + seq);
        bound.addProperty("cardNo", card);
        bound.addProperty("creditCardNo", "**** **** **** " + card.substring(card.length() - 4));
        bound.addProperty("credit_card_bankname", bank[1]);
        bound.addProperty("credit_card_type", "储蓄卡");
        bound.addProperty("bank_bgd_color", bank[2]);
        bound.addProperty("bank_logo", baseUrl + "YC_APKP/images/bank/" + bank[3] + ".png");
        bound.addProperty("single_limit_amount", "5000元");
        bound.addProperty("everyday_limit_amount", "20000元");
        cards(user).add(bound);
        return bound;
    }

    /** Test hook: a card bound to the user (as by the bind screen); the card as the app is shown it. */
    public static JsonObject addCard(AppServer server, String msisdn, String card) {
        return shown(bind(server.logins.user(msisdn), card, server.baseUrl()));
    }

    /** Pays the amount (fen) from the user's balance, with the pay password as the app sends it. */
    static JsonObject payFromBalance(JsonObject user, long amount, String password) {
        if (!user.has("tradePassword")) {
            return AppServer.Reply.fail(2, "您还未设置支付密码");
        }
        int errors = user.has("tpErrors") ? user.get("tpErrors").getAsInt() : 0;
        if (errors >= 3) {
            return AppServer.Reply.fail(2, "支付密码已锁定，请找回支付密码");
        }
        if (!user.get("tradePassword").getAsString().equals(password)) {
            user.addProperty("tpErrors", ++errors);
            return errors >= 3 ? AppServer.Reply.fail(2, "支付密码错误次数过多，已锁定")
                    : AppServer.Reply.fail(1, "支付密码错误，您还可以输入" + (3 - errors) + "次");
        }
        user.addProperty("tpErrors", 0);
        if (amount > balance(user)) {
            return AppServer.Reply.fail(3, "账户余额不足");
        }
        user.addProperty("acountBalance", balance(user) - amount);
        AccountEndpoints.deal(user, 2, amount, -1, "P" + System.nanoTime());
        return AppServer.Reply.ok(null);
    }

    /** Test hook: gives the user this pay password (as typed). */
    public static void setTradePassword(AppServer server, String msisdn, String password) {
        JsonObject user = server.logins.user(msisdn);
        user.addProperty("tradePassword", AppServer.sign(password));
        user.addProperty("hasTP", 1);
        user.remove("tpErrors");
    }

    /** Test hook: sets the user's account balance, in fen. */
    public static void setBalance(AppServer server, String msisdn, long fen) {
        server.logins.user(msisdn).addProperty("acountBalance", fen);
    }

    /** Test hook: a quick-pay order of the user waiting for its code (in the user's "quickPayOrders"); its id. */
    public static String quickPayOrder(AppServer server, String msisdn, int amount) {
        JsonObject user = server.logins.user(msisdn);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "Q" + System.nanoTime());
        order.addProperty("amount", amount);
        order.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        order.addProperty("paid", false);
        list(user, "quickPayOrders").add(order);
        return order.get("orderId").getAsString();
    }

    private static JsonObject page(AppServer server, AppServer.Call call) {
        JsonObject user = server.logins.user(call.client("msisdn"));
        if (user == null) {
            return AppServer.Reply.fail(1, "请先登录");
        }
        int page = call.data.get("page").getAsInt();
        int count = call.data.get("count").getAsInt();
        JsonArray cards = cards(user);
        JsonArray reply = new JsonArray();
        for (int i = cards.size() - 1 - (page - 1) * count; i >= 0 && reply.size() < count; i--) {
            reply.add(shown(cards.get(i).getAsJsonObject()));
        }
        return AppServer.Reply.ok(reply);
    }

    private static JsonArray cards(JsonObject user) {
        return list(user, "bankCards");
    }

    /** The card as the app is shown it: without its full number. */
    private static JsonObject shown(JsonObject card) {
        JsonObject copy = card.deepCopy();
        copy.remove("cardNo");
        return copy;
    }

    private static long balance(JsonObject user) {
        return user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0;
    }

    /** The user who bound the card, or null. */
    private static JsonObject owner(AppServer server, String card) {
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            for (JsonElement c : cards(user)) {
                if (c.getAsJsonObject().get("cardNo").getAsString().equals(card)) {
                    return user;
                }
            }
        }
        return null;
    }
}
