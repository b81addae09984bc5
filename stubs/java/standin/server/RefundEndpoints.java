/* Part of the stand-in for the app's server (see AppServer): refunds of the account balance to a
 * bound bank card. A refund is applied for with the amount of the recharge the account screen
 * checked (its onLineTN), one of the user's cards ("bankCards", CardEndpoints) and the pay password;
 * it may not be more than the balance ("acountBalance", in fen). The password and the debit are
 * CardEndpoints' payment from the balance; the dealing it keeps ("dealings", AccountEndpoints)
 * becomes the refund's: type 23, with the card, its state in "tradingStatus" (0 under review,
 * 1 approved, 2 rejected) and its own onLineTN, by which its detail is asked. While one is under
 * review the account's refund state (AccountEndpoints' getDealing) is 4 with it. Tests review a
 * refund with review(..); a rejected one gives its amount back. The QR account's refund
 * ("qrRefund") takes the whole balance to the account the user gives and closes the QR account. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RefundEndpoints {
    static final int REFUND = 23;

    private RefundEndpoints() {
    }

    static void register(final AppServer server) {
        server.userApi("YC_APKP/account/refund", (call, user) -> {
            JsonObject card = card(user, call.param("bindBankCardOrderId"));
            if (card == null) {
                return AppServer.Reply.fail(3, "请选择退款银行卡");
            }
            long amount = Math.round(call.data.get("refundAmount").getAsDouble());
            long balance = user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0;
            if (amount <= 0 || amount > balance) {
                return AppServer.Reply.fail(3, "退款金额不能大于账户余额");
            }
            JsonObject paid = CardEndpoints.payFromBalance(user, amount, call.param("tradingPassword"));
            if (paid.get("status").getAsInt() != 0) {
                return paid;
            }
            JsonArray dealings = user.getAsJsonArray("dealings");
            JsonObject refund = dealings.get(dealings.size() - 1).getAsJsonObject();
            refund.addProperty("onLineTN", "R" + System.nanoTime());
            refund.addProperty("rechargeTN", call.param("onLineTN"));
            refund.addProperty("tradingType", REFUND);
            refund.addProperty("tradingTypeMsg", "退款");
            refund.addProperty("tradingStatus", 0);
            refund.add("cardNumber", card.get("creditCardNo"));
            refund.add("paymentChannelMsg", card.get("credit_card_bankname"));
            return AppServer.Reply.ok(refund);
        });

        // The QR account's refund (QrEndpoints keeps whether it is open): its balance to the account
        // given (channel 1 Alipay); the QR account closes.
        server.userApi("YC_APKP/qrCode/getQRCRefundInfo", (call, user) -> {
            long balance = user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0;
            if (!user.has("isQrOpen") || !"1".equals(user.get("isQrOpen").getAsString())) {
                return AppServer.Reply.fail(1, "乘车码账户未开通");
            }
            if (balance <= 0) {
                return AppServer.Reply.fail(1, "账户余额为0，无需退款");
            }
            JsonObject info = new JsonObject();
            info.addProperty("onLineTN", "Q" + System.nanoTime());
            info.addProperty("refundChannel", call.data.get("refundChannel").getAsInt());
            info.addProperty("refundUserName", call.param("refundAccountUsername"));
            info.addProperty("refundAccountNo", call.param("refundAccountNo"));
            info.addProperty("refundAmount", balance);
            info.addProperty("refundStatus", 0);
            info.addProperty("orderStateMsg", "审核中");
            user.add("qrRefund", info);
            user.addProperty("acountBalance", 0);
            user.addProperty("isQrOpen", "0");
            JsonObject reply = AppServer.Reply.ok(info);
            reply.addProperty("message", "退款申请已提交，请等待审核");
            return reply;
        });

        server.api("YC_APKP/account/getDealingDetail", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            JsonObject refund = user == null ? null : find(user, call.param("onLineTN"));
            return refund == null ? AppServer.Reply.fail(1, "订单不存在") : AppServer.Reply.ok(refund);
        });
    }

    /** The account's refund state while a refund is under review: 4 with its dealing; else null. */
    static JsonObject refunding(JsonObject user) {
        for (JsonElement e : user.has("dealings") ? user.getAsJsonArray("dealings") : new JsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("tradingType").getAsInt() == REFUND && d.get("tradingStatus").getAsInt() == 0) {
                JsonObject reply = AppServer.Reply.ok(d);
                reply.addProperty("status", 4);
                return reply;
            }
        }
        return null;
    }

    /** Test hook: the user's refund is reviewed (1 approved, 2 rejected: its amount goes back to the balance). */
    public static void review(AppServer server, String msisdn, String onLineTN, int state) {
        JsonObject user = server.logins.user(msisdn);
        JsonObject refund = find(user, onLineTN);
        refund.addProperty("tradingStatus", state);
        if (state == 2) {
            user.addProperty("acountBalance", user.get("acountBalance").getAsLong() + refund.get("amount").getAsLong());
        }
    }

    /** Test hook: a paid recharge of the user (balance and dealing, as the recharge screen leaves them); its onLineTN. */
    public static String recharged(AppServer server, String msisdn, long fen) {
        JsonObject user = server.logins.user(msisdn);
        String tn = "T" + System.nanoTime();
        user.addProperty("acountBalance", (user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0) + fen);
        AccountEndpoints.deal(user, 1, fen, 0, tn);
        return tn;
    }

    private static JsonObject find(JsonObject user, String onLineTN) {
        for (JsonElement e : user.has("dealings") ? user.getAsJsonArray("dealings") : new JsonArray()) {
            if (e.getAsJsonObject().get("onLineTN").getAsString().equals(onLineTN)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject card(JsonObject user, String orderId) {
        for (JsonElement e : user.has("bankCards") ? user.getAsJsonArray("bankCards") : new JsonArray()) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
