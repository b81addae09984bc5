/* Part of the stand-in for the app's server (see AppServer): the account's recharges and dealings.
 * Kept on the user's record (LoginEndpoints): the recharge orders ("rechargeOrders": onLineTN,
 * amount, channel, time, paid) and the dealings ("dealings", oldest first: recharges type 1,
 * payments type 2, each with its amount in fen and time). A recharge order is paid only when its
 * payment service says so: a test's own call payNextOrder makes the user's next order paid; then
 * the balance is credited and the dealing kept. Dealings are listed newest first, per month
 * ("yyyyMM", none = all), a page at a time; the bill sums and counts a month's recharges and
 * payments. The account history (getAccountDealings) gives the same dealings by a start id. */
package standin.server;

import static standin.server.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AccountEndpoints {
    private static final String[] CHANNELS = {"银联支付", "支付宝支付", "微信支付", "", "银行卡支付"};

    private AccountEndpoints() {
    }

    static void register(final AppServer server) {
        server.userApi("YC_APKP/account/getOrders", (call, user) -> {
            int channel = call.data.get("fundsChannel").getAsInt();
            long amount = call.data.get("amount").getAsLong();
            if (amount <= 0 || channel < 0 || channel > 2) {
                return AppServer.Reply.fail(1, "订单参数有误");
            }
            JsonObject order = new JsonObject();
            String tn = "T" + System.nanoTime();
            order.addProperty("fundsChannel", channel);
            order.addProperty("onLineTN", tn);
            order.addProperty("uptn", channel == 0 ? "UP" + tn : null);
            order.addProperty("aliPayData", channel == 1 ? "order=" + tn + "&amount=" + amount : null);
            order.addProperty("prepayid", channel == 2 ? "WX" + tn : null);
            order.addProperty("appid", channel == 2 ? "wx-standin" : null);
            order.addProperty("tradingTime", now());
            order.addProperty("amount", amount);
            boolean paid = user.has("payNext");
            user.remove("payNext");
            order.addProperty("paid", paid);
            list(user, "rechargeOrders").add(order);
            if (paid) {
                user.addProperty("acountBalance", balance(user) + amount);
                deal(user, 1, amount, channel, tn);
            }
            return AppServer.Reply.ok(order);
        });

        // 0: paid, 1: not paid.
        server.api("YC_APKP/account/getOrderIsPaid", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            for (JsonElement e : user == null ? new JsonArray() : list(user, "rechargeOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("onLineTN").getAsString().equals(call.param("onlineTN"))) {
                    JsonObject status = new JsonObject();
                    status.addProperty("payStatus", order.get("paid").getAsBoolean() ? 0 : 1);
                    return AppServer.Reply.ok(status);
                }
            }
            return AppServer.Reply.fail(1, "订单不存在");
        });

        server.userApi("YC_APKP/account/getDealingList", (call, user) -> {
            int page = call.data.get("page").getAsInt();
            int count = call.data.get("count").getAsInt();
            String month = call.param("queryDate");
            JsonArray dealings = list(user, "dealings");
            JsonArray reply = new JsonArray();
            int skip = (page - 1) * count;
            for (int i = dealings.size() - 1; i >= 0 && reply.size() < count; i--) {
                JsonObject d = dealings.get(i).getAsJsonObject();
                if (month.isEmpty() || "null".equals(month) || d.get("month").getAsString().equals(month)) {
                    if (skip-- <= 0) {
                        reply.add(d);
                    }
                }
            }
            // A page past the last dealing has no data.
            return AppServer.Reply.ok(reply.size() == 0 ? null : reply);
        });

        // The account's history, newest first, 10 at a time from startId (the number already
        // sent); each dealing carries the next page's startId and endDate (its page's last time).
        server.userApi("YC_APKP/account/getAccountDealings", (call, user) -> {
            String month = call.param("queryDate");
            JsonArray matching = new JsonArray();
            JsonArray dealings = list(user, "dealings");
            for (int i = dealings.size() - 1; i >= 0; i--) {
                JsonObject d = dealings.get(i).getAsJsonObject();
                if ("null".equals(month) || d.get("month").getAsString().equals(month)) {
                    matching.add(d);
                }
            }
            int start = call.data.get("startId").getAsInt();
            int end = Math.min(start + 10, matching.size());
            JsonArray reply = new JsonArray();
            for (int i = start; i < end; i++) {
                JsonObject d = matching.get(i).getAsJsonObject();
                JsonObject a = new JsonObject();
                a.addProperty("amount", d.get("amount").getAsString());
                a.addProperty("onLineTN", d.get("onLineTN").getAsString());
                a.addProperty("tradingTime", d.get("tradingTime").getAsString());
                a.addProperty("paymentChannel", d.get("paymentChannel").getAsInt());
                a.addProperty("paymentChannelMsg", d.get("paymentChannelMsg").getAsString());
                // A recharge is type 3, a refund (RefundEndpoints) keeps its 23, a payment is 2.
                int type = d.get("tradingType").getAsInt();
                a.addProperty("tradingType", type == 1 ? 3 : type == RefundEndpoints.REFUND ? type : 2);
                a.addProperty("tradingTypeMsg", d.get("tradingTypeMsg").getAsString());
                a.addProperty("tradingStatus", 13);
                a.addProperty("startId", end);
                a.addProperty("endDate", matching.get(end - 1).getAsJsonObject().get("tradingTime").getAsString().replaceAll("\\D", ""));
                reply.add(a);
            }
            return AppServer.Reply.ok(reply);
        });

        server.userApi("YC_APKP/account/getBill", (call, user) -> {
            long recharge = 0;
            long consume = 0;
            int recharges = 0;
            int payments = 0;
            for (JsonElement e : list(user, "dealings")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("month").getAsString().equals(call.param("queryDate"))) {
                    if (d.get("tradingType").getAsInt() == 1) {
                        recharge += d.get("amount").getAsLong();
                        recharges++;
                    } else {
                        consume += d.get("amount").getAsLong();
                        payments++;
                    }
                }
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("rechargeAmount", recharge);
            bill.addProperty("consumeAmount", consume);
            bill.addProperty("totalRecharge", recharges);
            bill.addProperty("totalConsume", payments);
            return AppServer.Reply.ok(bill);
        });

        // The account's refund state: 4 with the refund under review (RefundEndpoints), else 0 with
        // the last recharge, when there is one to refund.
        server.userApi("YC_APKP/account/getDealing", (call, user) -> {
            JsonObject refunding = RefundEndpoints.refunding(user);
            if (refunding != null) {
                return refunding;
            }
            if (balance(user) <= 0) {
                return AppServer.Reply.fail(1, "账户余额为0，无需退款");
            }
            JsonObject last = null;
            for (JsonElement e : list(user, "dealings")) {
                if (e.getAsJsonObject().get("tradingType").getAsInt() == 1) {
                    last = e.getAsJsonObject();
                }
            }
            return AppServer.Reply.ok(last);
        });
    }

    /** Keeps a dealing of the user: type 1 recharge, 2 payment; amount in fen. */
    static void deal(JsonObject user, int type, long amount, int channel, String tn) {
        deal(user, type, amount, channel, tn, new Date());
    }

    private static void deal(JsonObject user, int type, long amount, int channel, String tn, Date time) {
        JsonObject d = new JsonObject();
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time);
        d.addProperty("amount", amount);
        d.addProperty("onLineTN", tn);
        d.addProperty("tradingTime", at);
        d.addProperty("payTime", at);
        d.addProperty("month", new SimpleDateFormat("yyyyMM", Locale.CHINA).format(time));
        d.addProperty("paymentChannel", channel);
        d.addProperty("paymentChannelMsg", channel >= 0 && channel < CHANNELS.length ? CHANNELS[channel] : "账户余额");
        d.addProperty("tradingType", type);
        d.addProperty("tradingTypeMsg", type == 1 ? "充值" : "消费");
        d.addProperty("tradingStatus", 2001);
        list(user, "dealings").add(d);
    }

    /** Test hook: a dealing of the user made now (type 1 recharge, 2 payment; amount in fen). */
    public static void addDealing(AppServer server, String msisdn, int type, long amount, int channel, String tn) {
        deal(server.logins.user(msisdn), type, amount, channel, tn);
    }

    /** Test hook: a dealing of the user made at the given time. */
    public static void addDealing(AppServer server, String msisdn, int type, long amount, int channel, String tn, Date time) {
        deal(server.logins.user(msisdn), type, amount, channel, tn, time);
    }

    /** Test hook: the user's next recharge order is paid by its payment service. */
    public static void payNextOrder(AppServer server, String msisdn) {
        server.logins.user(msisdn).addProperty("payNext", true);
    }


    private static long balance(JsonObject user) {
        return user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
