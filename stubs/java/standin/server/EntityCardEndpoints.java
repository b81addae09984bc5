/* Part of the stand-in for the app's server (see AppServer): the card recharge orders of the entity
 * (NFC) card and the virtual card (CardApi.createCardOrder). Kept on the user's record in
 * "cardOrders": onLineTN, amount (fen), fundsChannel, tradingType, cardNumber, tradingTime, paid.
 * Channel 3 pays from the account balance with the pay password (CardEndpoints.payFromBalance);
 * channel 0 is a UnionPay order, unpaid here (its payment is the UnionPay plug-in's answer). */
package standin.server;

import static standin.server.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EntityCardEndpoints {

    private EntityCardEndpoints() {
    }

    static void register(final AppServer server) {
        server.userApi("YC_APKP/card/createCardOrder", (call, user) -> {
            int channel = call.data.get("fundsChannel").getAsInt();
            long amount = call.data.get("amount").getAsLong();
            if (amount <= 0 || (channel != 0 && channel != 3)) {
                return AppServer.Reply.fail(1, "订单参数有误");
            }
            if (channel == 3) {
                JsonObject paid = CardEndpoints.payFromBalance(user, amount, call.param("tradingPassword"));
                if (paid.get("status").getAsInt() != 0) {
                    return paid;
                }
            }
            String tn = "C" + System.nanoTime();
            JsonObject order = new JsonObject();
            order.addProperty("onLineTN", tn);
            order.addProperty("uptn", channel == 0 ? "UP" + tn : null);
            order.addProperty("fundsChannel", channel);
            order.addProperty("amount", amount);
            order.addProperty("tradingType", call.data.get("tradingType").getAsInt());
            order.add("cardNumber", call.data.get("cardNumber"));
            order.addProperty("tradingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            order.addProperty("paid", channel == 3);
            orders(user).add(order);
            return AppServer.Reply.ok(order);
        });
    }

    /** Test hook: the user's card orders, oldest first. */
    public static JsonArray cardOrders(AppServer server, String msisdn) {
        return orders(server.logins.user(msisdn)).deepCopy();
    }

    private static JsonArray orders(JsonObject user) {
        return list(user, "cardOrders");
    }
}
