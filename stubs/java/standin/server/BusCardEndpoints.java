/* Part of the stand-in for the app's server (see AppServer): the user's bus cards and the
 * recharges by card number or of the QR account.
 * Kept on the user's record (LoginEndpoints): the bound cards ("busCards": cardNo, cardUsername,
 * userIdNo, bindTime) and the recharge orders made here ("cardRechargeOrders": onLineTN, purpose,
 * cardNumber, amount, channel, time, paid). Each card's transactions are kept server-wide, by card
 * number ("busCardRecords" beside the seed: txnDateTime, txnType, txnAmount in fen), newest last;
 * they are listed newest first, a page at a time.
 * A card is bound with its holder's name and ID number, by one user at a time, and unbound by its
 * number. An Alipay or WeChat order (bus card or QR account) is paid only when its payment service
 * says so: AccountEndpoints.payNextOrder makes the user's next order paid; then the card gets its
 * recharge record, or the QR account (the balance QrEndpoints shows, "acountBalance", in fen) its
 * amount. A recharge by card number from the balance takes the pay password and debits the
 * balance (CardEndpoints.payFromBalance);
 * by UnionPay it waits unpaid. Tests bind cards with addCard and add rides to a card with ride. */
package standin.server;

import static standin.server.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BusCardEndpoints {

    private BusCardEndpoints() {
    }

    static void register(final AppServer server) {
        server.userApi("YC_APKP/busCard/getBondBusCards", (call, user) -> {
            JsonObject cards = new JsonObject();
            cards.addProperty("recordCount", list(user, "busCards").size());
            cards.add("recordList", list(user, "busCards").deepCopy());
            return AppServer.Reply.ok(cards);
        });

        // opt "1" binds the card, "0" unbinds it.
        server.userApi("YC_APKP/busCard/bindBusCard", (call, user) -> {
            String cardNo = call.param("cardNo");
            if ("0".equals(call.param("opt"))) {
                JsonArray cards = list(user, "busCards");
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) {
                        cards.remove(i);
                        return AppServer.Reply.ok(null);
                    }
                }
                return AppServer.Reply.fail(1, "该公交卡未绑定");
            }
            if (!cardNo.matches("\\d{8,20}")) {
                return AppServer.Reply.fail(1, "公交卡号有误");
            }
            if (call.param("cardUsername").isEmpty() || "null".equals(call.param("cardUsername"))) {
                return AppServer.Reply.fail(1, "请输入持卡人姓名");
            }
            if (!call.param("userIdNo").matches("\\d{17}[\\dXx]")) {
                return AppServer.Reply.fail(1, "身份证号有误");
            }
            for (JsonElement u : server.seed.getAsJsonArray("users")) {
                for (JsonElement c : list(u.getAsJsonObject(), "busCards")) {
                    if (c.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) {
                        return AppServer.Reply.fail(1, "该公交卡已绑定");
                    }
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardNo", cardNo);
            card.addProperty("cardUsername", call.param("cardUsername"));
            card.addProperty("userIdNo", call.param("userIdNo"));
            card.addProperty("bindTime", now());
            list(user, "busCards").add(card);
            return AppServer.Reply.ok(null);
        });

        server.api("YC_APKP/busCard/getBusCardTransRecords", call -> {
            int page = call.data.get("pageIndex").getAsInt();
            int size = call.data.get("pageSize").getAsInt();
            JsonArray records = records(server, call.param("cardNo"));
            JsonArray reply = new JsonArray();
            for (int i = records.size() - 1 - (page - 1) * size; i >= 0 && reply.size() < size; i--) {
                reply.add(records.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("recordCount", records.size());
            result.add("recordList", reply);
            return AppServer.Reply.ok(result);
        });

        server.userApi("YC_APKP/busCard/rechargeBusCard", (call, user) -> order(server, user, call, "busCard", call.param("cardNumber")));
        server.userApi("YC_APKP/qrCode/recharge", (call, user) -> order(server, user, call, "qrAccount", null));

        // 0: paid, 1: not paid.
        server.api("YC_APKP/payment/queryPaymentStatus", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            for (JsonElement e : user == null ? new JsonArray() : list(user, "cardRechargeOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("onLineTN").getAsString().equals(call.param("onlineTN"))) {
                    JsonObject status = new JsonObject();
                    status.addProperty("payStatus", order.get("paid").getAsBoolean() ? 0 : 1);
                    JsonObject reply = AppServer.Reply.ok(status);
                    reply.addProperty("message", order.get("paid").getAsBoolean() ? "支付成功" : "订单未支付");
                    return reply;
                }
            }
            return AppServer.Reply.fail(1, "订单不存在");
        });

        // Recharge by card number: 0 UnionPay (waits for its payment), 3 the balance with the pay password.
        server.userApi("YC_APKP/card/createTopUpOrder", (call, user) -> {
            int channel = call.data.get("fundsChannel").getAsInt();
            long amount = call.data.get("amount").getAsLong();
            String cardNumber = call.param("cardNumber");
            if (amount <= 0 || (channel != 0 && channel != 3) || !cardNumber.matches("\\d{8,20}")) {
                return AppServer.Reply.fail(1, "订单参数有误");
            }
            if (channel == 3) {
                JsonObject paid = CardEndpoints.payFromBalance(user, amount, call.param("tradingPassword"));
                if (paid.get("status").getAsInt() != 0) {
                    return paid;
                }
            }
            JsonObject order = keep(user, "cardNumber", channel, amount, cardNumber, channel == 3);
            order.addProperty("uptn", channel == 0 ? "UP" + order.get("onLineTN").getAsString() : null);
            if (channel == 3) {
                record(server, cardNumber, "充值", amount);
            }
            return AppServer.Reply.ok(order);
        });
    }

    /** An Alipay (1) or WeChat (2) order, paid only when payNextOrder said so. */
    private static JsonObject order(AppServer server, JsonObject user, AppServer.Call call, String purpose, String cardNumber) {
        int channel = call.data.get("fundsChannel").getAsInt();
        long amount = call.data.get("amount").getAsLong();
        if (amount <= 0 || channel < 1 || channel > 2 || (cardNumber != null && !cardNumber.matches("\\d{8,20}"))) {
            return AppServer.Reply.fail(1, "订单参数有误");
        }
        boolean paid = user.has("payNext");
        user.remove("payNext");
        JsonObject order = keep(user, purpose, channel, amount, cardNumber, paid);
        String tn = order.get("onLineTN").getAsString();
        // These Alipay and WeChat fields carry no signature, and the WeChat ones are fixed apart
        // from the order number and time; the Alipay and WeChat SDKs start a payment only from a
        // request signed for the merchant, so no real payment can begin from this reply, and the
        // order turns paid only through the payNext flag read above.
        order.addProperty("aliPayData", channel == 1 ? "order=" + tn + "&amount=" + amount : null);
        order.addProperty("appid", channel == 2 ? "wx-standin" : null);
        order.addProperty("partnerid", channel == 2 ? "standin" : null);
        order.addProperty("prepayid", channel == 2 ? "WX" + tn : null);
        order.addProperty("noncestr", channel == 2 ? tn : null);
        order.addProperty("timestamp", channel == 2 ? String.valueOf(System.currentTimeMillis() / 1000) : null);
        order.addProperty("packAge", channel == 2 ? "Sign=WXPay" : null);
        if (paid && cardNumber != null) {
            record(server, cardNumber, "充值", amount);
        } else if (paid) {
            user.addProperty("acountBalance", (user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0) + amount);
        }
        return AppServer.Reply.ok(order);
    }

    /** Keeps the order on the user's record; the order as the app is answered it. */
    private static JsonObject keep(JsonObject user, String purpose, int channel, long amount, String cardNumber, boolean paid) {
        JsonObject kept = new JsonObject();
        kept.addProperty("onLineTN", "B" + System.nanoTime());
        kept.addProperty("purpose", purpose);
        kept.addProperty("cardNumber", cardNumber);
        kept.addProperty("amount", amount);
        kept.addProperty("fundsChannel", channel);
        kept.addProperty("tradingTime", now());
        kept.addProperty("paid", paid);
        list(user, "cardRechargeOrders").add(kept);
        JsonObject order = new JsonObject();
        order.add("fundsChannel", kept.get("fundsChannel"));
        order.add("onLineTN", kept.get("onLineTN"));
        order.add("tradingTime", kept.get("tradingTime"));
        return order;
    }

    /** Test hook: a card bound to the user (as by the bind screen). */
    public static void addCard(AppServer server, String msisdn, String cardNo, String holder) {
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", cardNo);
        card.addProperty("cardUsername", holder);
        card.addProperty("bindTime", now());
        list(server.logins.user(msisdn), "busCards").add(card);
    }

    /** Test hook: a ride paid with the card (fen). */
    public static void ride(AppServer server, String cardNo, long fen) {
        record(server, cardNo, "消费", fen);
    }

    private static void record(AppServer server, String cardNo, String type, long fen) {
        JsonObject record = new JsonObject();
        record.addProperty("txnDateTime", now());
        record.addProperty("txnType", type);
        record.addProperty("txnAmount", String.valueOf(fen));
        records(server, cardNo).add(record);
    }

    private static JsonArray records(AppServer server, String cardNo) {
        synchronized (server.seed) {
            return list(object(server.seed, "busCardRecords"), cardNo);
        }
    }

    private static JsonObject object(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonObject());
        }
        return owner.getAsJsonObject(name);
    }


    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
