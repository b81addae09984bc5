/* Part of the stand-in for the app's server (see AppServer): phone top-up, coach rental and the
 * student card, from the seed file otherbiz.json beside this class (number prefixes with where they
 * are registered, top-up amounts, coaches, student card types). Kept on the user's record
 * (LoginEndpoints): the top-up orders ("phoneRechargeOrders": onLineTN, topUpMsisdn, amount in fen,
 * paid), paid from the account balance with the pay password (CardEndpoints.payFromBalance, which
 * keeps the dealing); the rental requests ("rentOrders") and the student card applications
 * ("stuCardOrders", with their pictures; status 0 under review, 1 approved, 2 rejected), both
 * listed newest first a page at a time. While an application is under review the card types
 * answer applyStatus "2" and no other is taken. */
package standin.server;

import static standin.server.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OtherBizEndpoints {
    private final JsonObject seed;

    private OtherBizEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    static void register(final AppServer server) {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(OtherBizEndpoints.class.getResourceAsStream("otherbiz.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't read standin/server/otherbiz.json", e);
        }
        final OtherBizEndpoints o = new OtherBizEndpoints(seed);
        for (JsonElement e : seed.getAsJsonArray("vehicles")) {
            o.picture(server, "rentcar", e.getAsJsonObject().get("busId").getAsString(), e.getAsJsonObject().get("color").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("stuCardTypes")) {
            JsonObject type = e.getAsJsonObject();
            o.picture(server, "stucard", type.get("studentCardTypeNo").getAsString() + "_front", type.get("color").getAsString());
            o.picture(server, "stucard", type.get("studentCardTypeNo").getAsString() + "_back", type.get("color").getAsString());
        }

        server.api("YC_APKP/phoneRecharge/getQcellcore", call -> {
            String msisdn = call.param("msisdn");
            for (JsonElement e : seed.getAsJsonArray("numberPrefixes")) {
                JsonObject prefix = e.getAsJsonObject();
                if (msisdn.matches("1\\d{10}") && msisdn.startsWith(prefix.get("prefix").getAsString())) {
                    JsonObject info = new JsonObject();
                    info.addProperty("belongsLocation", prefix.get("location").getAsString());
                    return AppServer.Reply.ok(info);
                }
            }
            return AppServer.Reply.fail(1, "未查询到该号码的归属地");
        });
        server.api("YC_APKP/phoneRecharge/getRechargeAmounts", call -> AppServer.Reply.ok(seed.getAsJsonArray("rechargeAmounts")));
        server.userApi("YC_APKP/phoneRecharge/createOrder", (call, user) -> {
            if (!call.param("msisdn").matches("1\\d{10}")) {
                return AppServer.Reply.fail(1, "请输入正确的手机号");
            }
            long amount = Math.round(call.data.get("amount").getAsDouble());
            long actual = Math.round(call.data.get("actualAmout").getAsDouble());
            if (!o.offered(amount, actual)) {
                return AppServer.Reply.fail(1, "充值金额有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("onLineTN", "M" + System.nanoTime());
            order.addProperty("topUpMsisdn", call.param("msisdn"));
            order.addProperty("amount", actual);
            order.addProperty("paid", false);
            list(user, "phoneRechargeOrders").add(order);
            JsonObject created = new JsonObject();
            created.add("onLineTN", order.get("onLineTN"));
            return AppServer.Reply.ok(created);
        });
        server.api("YC_APKP/phoneRecharge/payOrder", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            JsonObject order = find(user, "phoneRechargeOrders", "onLineTN", call.param("onLineTN"));
            if (order == null) {
                return AppServer.Reply.fail(4, "订单不存在");
            }
            if (order.get("paid").getAsBoolean()) {
                return AppServer.Reply.fail(4, "订单已支付");
            }
            JsonObject reply = CardEndpoints.payFromBalance(user, order.get("amount").getAsLong(), call.param("tradingPassword"));
            if (reply.get("status").getAsInt() != 0) {
                return reply;
            }
            order.addProperty("paid", true);
            JsonObject paid = new JsonObject();
            paid.addProperty("amount", order.get("amount").getAsString());
            paid.add("onLineTN", order.get("onLineTN"));
            paid.addProperty("paymentChannel", "账户余额");
            paid.add("topUpMsisdn", order.get("topUpMsisdn"));
            paid.addProperty("tradingStatus", 2001);
            paid.addProperty("tradingTime", now());
            paid.addProperty("tradingType", 6);
            paid.addProperty("tradingTypeMsg", "手机充值");
            return AppServer.Reply.ok(paid);
        });

        server.api("YC_APKP/rentCar/getEnableVehicles", call -> {
            JsonArray vehicles = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("vehicles")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.remove("color");
                v.addProperty("busPic", call.baseUrl() + "YC_APKP/images/rentcar/" + v.get("busId").getAsString() + ".png");
                vehicles.add(v);
            }
            return AppServer.Reply.ok(page(vehicles, call, false));
        });
        server.userApi("YC_APKP/rentCar/bindVehicle", (call, user) -> {
            JsonObject vehicle = find(seed, "vehicles", "busId", call.param("busId"));
            if (vehicle == null) {
                return AppServer.Reply.fail(1, "该车型不存在");
            }
            if (!call.param("connectMethod").matches("1\\d{10}") || blank(call.param("username"))) {
                return AppServer.Reply.fail(1, "请填写正确的联系人和电话");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "R" + System.nanoTime());
            order.add("busId", vehicle.get("busId"));
            order.add("busName", vehicle.get("busName"));
            order.addProperty("busPic", call.baseUrl() + "YC_APKP/images/rentcar/" + vehicle.get("busId").getAsString() + ".png");
            order.addProperty("username", call.param("username"));
            order.addProperty("connectMethod", call.param("connectMethod"));
            order.addProperty("applyTime", now());
            order.addProperty("orderStatusName", "待确认");
            order.addProperty("orderHint", "客服将在1个工作日内与" + call.param("username") + "联系，请保持电话畅通");
            list(user, "rentOrders").add(order);
            JsonObject reply = AppServer.Reply.ok(null);
            reply.addProperty("message", "预约成功，客服将尽快与您联系");
            return reply;
        });
        server.userApi("YC_APKP/rentCar/getRentVehicleOrders", (call, user) -> AppServer.Reply.ok(page(list(user, "rentOrders"), call, true)));

        server.api("YC_APKP/stuCard/getEnableStuCards", call -> {
            JsonObject user = server.logins.user(call.client("msisdn"));
            JsonArray cards = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("stuCardTypes")) {
                cards.add(o.cardType(e.getAsJsonObject(), call.baseUrl()));
            }
            JsonObject result = new JsonObject();
            result.addProperty("applyStatus", user != null && underReview(user) ? "2" : "1");
            result.add("stuCards", cards);
            return AppServer.Reply.ok(result);
        });
        server.userApi("YC_APKP/stuCard/applyStuCard", (call, user) -> {
            JsonObject type = find(seed, "stuCardTypes", "studentCardTypeNo", call.param("studentCardTypeNo"));
            if (type == null) {
                return AppServer.Reply.fail(1, "该学生卡类型不存在");
            }
            for (String field : new String[]{"idFrontPic", "idBackPic", "studCertPic", "userPic", "username", "idNo", "school"}) {
                if (blank(call.param(field))) {
                    return AppServer.Reply.fail(1, "请完善信息");
                }
            }
            if (!call.param("phoneNo").matches("1\\d{10}")) {
                return AppServer.Reply.fail(1, "请输入正确的手机号码");
            }
            if (underReview(user)) {
                return AppServer.Reply.fail(1, "有正在申请的订单");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "S" + System.nanoTime());
            order.add("studentCardTypeName", type.get("studentCardTypeName"));
            order.add("cardFrontPic", o.cardType(type, call.baseUrl()).get("cardFrontPic"));
            order.addProperty("applyTime", now());
            order.addProperty("orderStatus", 0);
            order.addProperty("orderStatusName", "审核中");
            order.addProperty("orderHint", "预计3个工作日内审核完成");
            for (String field : new String[]{"studentCardTypeNo", "idFrontPic", "idBackPic", "studCertPic", "userPic", "username", "idNo", "phoneNo", "school"}) {
                order.addProperty(field, call.param(field));
            }
            list(user, "stuCardOrders").add(order);
            return AppServer.Reply.ok(null);
        });
        server.userApi("YC_APKP/stuCard/getApplyStuCardOrders", (call, user) -> {
            JsonArray shown = new JsonArray();
            for (JsonElement e : page(list(user, "stuCardOrders"), call, true)) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                for (String picture : new String[]{"idFrontPic", "idBackPic", "studCertPic", "userPic"}) {
                    order.remove(picture);
                }
                shown.add(order);
            }
            return AppServer.Reply.ok(shown);
        });
    }

    /** Test hook: the user's student card applications, with their pictures, oldest first. */
    public static JsonArray stuCardOrders(AppServer server, String msisdn) {
        return list(server.logins.user(msisdn), "stuCardOrders").deepCopy();
    }

    private boolean offered(long amount, long actual) {
        for (JsonElement e : seed.getAsJsonArray("rechargeAmounts")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("originalPrice").getAsLong() * 100 == amount && offer.get("price").getAsLong() * 100 == actual) {
                return true;
            }
        }
        return false;
    }

    private JsonObject cardType(JsonObject type, String baseUrl) {
        JsonObject card = new JsonObject();
        String no = type.get("studentCardTypeNo").getAsString();
        card.addProperty("studentCardTypeNo", no);
        card.add("studentCardTypeName", type.get("studentCardTypeName"));
        card.addProperty("cardFrontPic", baseUrl + "YC_APKP/images/stucard/" + no + "_front.png");
        card.addProperty("cardFrontBackPic", baseUrl + "YC_APKP/images/stucard/" + no + "_back.png");
        return card;
    }

    private void picture(AppServer server, String folder, String name, final String color) {
        server.on("YC_APKP/images/" + folder + "/" + name + ".png",
                call -> new AppServer.Answer(200, "image/png", StartEndpoints.picture(color)));
    }

    private static boolean underReview(JsonObject user) {
        for (JsonElement e : list(user, "stuCardOrders")) {
            if (e.getAsJsonObject().get("orderStatus").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** The page the request asks for (page from 1, count rows), newest first when asked. */
    private static JsonArray page(JsonArray rows, AppServer.Call call, boolean newestFirst) {
        int page = call.data.get("page").getAsInt();
        int count = call.data.get("count").getAsInt();
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * count; i < rows.size() && reply.size() < count; i++) {
            reply.add(rows.get(newestFirst ? rows.size() - 1 - i : i));
        }
        return reply;
    }

    private static JsonObject find(JsonObject owner, String listName, String key, String value) {
        for (JsonElement e : owner == null ? new JsonArray() : list(owner, listName)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }


    private static boolean blank(String value) {
        return value.trim().isEmpty() || "null".equals(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
