/* Part of the stand-in for the app's server (see AppServer): the ride QR codes and the rides paid
 * with them. Kept on the user's record (LoginEndpoints): whether the city QR account is open
 * ("isQrOpen" "1"), the rides ("qrRides": the city code's records "qrc", and the traffic code's
 * "bus" and "metro" rides, copied from the seed qr.json on first use; a ride with routingStatus 1
 * is unfinished, i.e. unpaid), and the last payload issued ("lastQrCode"). Both codes are paid from
 * the account balance ("acountBalance", fen, as CardEndpoints keeps it): an empty balance gets
 * status 2; unfinished rides keep the traffic code back (status 3, with their amount, count and
 * order numbers) until YC_APKP/account/dealUnfinishOrder (CardEndpoints) pays them with the pay
 * password, which settles them here. Tests open the account with openAccount and add an unfinished
 * ride with addUnfinishedRide. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class QrEndpoints {
    /** The offline code's times count in seconds from 2017-01-01 00:00:00 (as the app's OffLineQrUtil). */
    private static final long SKEWING_TIME = 1483200000L;

    private QrEndpoints() {
    }

    static void register(final AppServer server) {
        final JsonObject seed = seed();

        server.on("app/viewModel/qrHelp", call -> AppServer.Answer.html(StartEndpoints.page("乘车码帮助",
                "进站时将乘车码对准扫码器；乘车费用从账户余额扣除，余额不足或有未支付行程时请先充值或支付。")));

        // The city QR code: a picture of a payload issued from the account, with the balance.
        server.userApi("YC_APKP/qrCode/getQRCData", (call, user) -> {
            if (!isOpen(user)) {
                return AppServer.Reply.fail(1, "乘车码未开通，请先开通");
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance(user));
            if (balance(user) <= 0) {
                JsonObject reply = AppServer.Reply.fail(2, "余额不足，请充值");
                reply.add("data", data);
                return reply;
            }
            data.addProperty("qrCode", "data:image/png;base64," + png(issue(user)));
            return AppServer.Reply.ok(data);
        });

        server.userApi("YC_APKP/qrCode/getQRAccountInfo", (call, user) -> account(user));
        server.userApi("YC_APKP/qrCode/getQRAccountBalance", (call, user) -> account(user));

        server.userApi("YC_APKP/qrCode/applyQRAccount", (call, user) -> {
            if (isOpen(user)) {
                return AppServer.Reply.fail(1, "乘车码已开通");
            }
            user.addProperty("isQrOpen", "1");
            return account(user);
        });

        server.userApi("YC_APKP/qrCode/getQRJourneyRecords", (call, user) -> {
            JsonArray records = rides(user, seed).getAsJsonArray("qrc");
            return AppServer.Reply.ok(page(records, call.data.get("pageIndex").getAsInt(), call.data.get("pageSize").getAsInt()));
        });

        // The traffic code's rides: routingType 1 metro, 2 bus; the unfinished ones come with page 1.
        server.userApi("YC_APKP/qrCode/getRoutingJourneys", (call, user) -> {
            int type = call.data.get("routingType").getAsInt();
            int page = call.data.get("page").getAsInt();
            int count = call.data.get("count").getAsInt();
            JsonArray finished = new JsonArray();
            JsonArray unfinished = new JsonArray();
            for (JsonElement e : rides(user, seed).getAsJsonArray(type == 1 ? "metro" : "bus")) {
                (e.getAsJsonObject().get("routingStatus").getAsInt() == 1 ? unfinished : finished).add(e);
            }
            JsonArray finishedPage = page(finished, page, count);
            if (finishedPage.size() == 0 && (page > 1 || unfinished.size() == 0)) {
                return AppServer.Reply.ok(null);
            }
            JsonObject data = new JsonObject();
            data.add("unfinishRoutingData", page == 1 ? unfinished : new JsonArray());
            data.add("finishRoutingData", finishedPage);
            data.addProperty("rountingType", type);
            data.addProperty("page", page);
            data.addProperty("count", count);
            return AppServer.Reply.ok(data);
        });

        // The traffic code: its online payload, and with isNeedOfflineQr 1 the data for offline codes.
        server.userApi("YC_APKP/qrCode/getTrafficQr", (call, user) -> {
            JsonArray tns = new JsonArray();
            long unpaid = 0;
            for (JsonObject ride : unfinished(rides(user, seed))) {
                tns.add(ride.get("orderNo"));
                unpaid += fen(ride);
            }
            JsonObject data = new JsonObject();
            if (tns.size() > 0) {
                data.addProperty("unfinishAmount", unpaid);
                data.addProperty("unfinishNum", tns.size());
                data.add("onlineTNs", tns);
                JsonObject reply = AppServer.Reply.fail(3, "您有" + tns.size() + "笔未支付行程订单");
                reply.add("data", data);
                return reply;
            }
            if (balance(user) <= 0) {
                return AppServer.Reply.fail(2, "账户余额不足，请充值后使用乘车码");
            }
            JsonObject code = new JsonObject();
            code.addProperty("qrcode", issue(user));
            code.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            code.addProperty("expiresIn", 30);
            data.add("qrcodeData", code);
            if (call.data.has("isNeedOfflineQr") && call.data.get("isNeedOfflineQr").getAsInt() == 1) {
                data.add("offlineQrData", offlineData(user));
                JsonArray certs = new JsonArray();
                for (int i = 0; i < 8; i++) {
                    certs.add(String.format("%08x", (user.get("msisdn").getAsString() + i).hashCode()));
                }
                data.add("qrCertNos", certs);
                data.addProperty("encPrik", AppServer.sign("prik" + user.get("msisdn").getAsString()));
            }
            return AppServer.Reply.ok(data);
        });
    }

    /** Test hook: the user's city QR account is open. */
    public static void openAccount(AppServer server, String msisdn) {
        server.logins.user(msisdn).addProperty("isQrOpen", "1");
    }

    /** Test hook: an unpaid (unfinished) bus or metro ride of the user, of this amount in fen; its order number. */
    public static String addUnfinishedRide(AppServer server, String msisdn, boolean metro, long fen) {
        JsonObject user = server.logins.user(msisdn);
        JsonObject ride = new JsonObject();
        String orderNo = (metro ? "M" : "B") + System.nanoTime();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        ride.addProperty("orderNo", orderNo);
        ride.addProperty(metro ? "inStationName" : "lineName", metro ? "宜春站" : "1路");
        ride.addProperty(metro ? "inStationTime" : "lineTime", time);
        ride.addProperty("orderTime", time);
        ride.addProperty("amount", String.format(Locale.US, "%.2f", fen / 100.0));
        ride.addProperty("routingStatus", 1);
        ride.addProperty("routingStatusName", "未支付");
        ride.addProperty("orderStatus", "04");
        rides(user, seed()).getAsJsonArray(metro ? "metro" : "bus").add(ride);
        return orderNo;
    }

    /** What the unfinished rides of these order numbers cost, in fen; -1 when none of them is one. */
    static long unpaidAmount(JsonObject user, JsonArray orderNos) {
        long sum = -1;
        for (JsonObject ride : unfinished(user.has("qrRides") ? user.getAsJsonObject("qrRides") : new JsonObject())) {
            if (orderNos != null && orderNos.contains(ride.get("orderNo"))) {
                sum = Math.max(sum, 0) + fen(ride);
            }
        }
        return sum;
    }

    /** The rides of these order numbers are paid. */
    static void settle(JsonObject user, JsonArray orderNos) {
        for (JsonObject ride : unfinished(user.has("qrRides") ? user.getAsJsonObject("qrRides") : new JsonObject())) {
            if (orderNos != null && orderNos.contains(ride.get("orderNo"))) {
                ride.addProperty("routingStatus", 2);
                ride.addProperty("routingStatusName", "已完成");
                ride.addProperty("orderStatus", "02");
            }
        }
    }

    private static JsonObject account(JsonObject user) {
        if (!isOpen(user)) {
            return AppServer.Reply.fail(1, "乘车码未开通，请先开通");
        }
        JsonObject info = new JsonObject();
        info.addProperty("balance", balance(user));
        info.addProperty("acctStatus", 1);
        return AppServer.Reply.ok(info);
    }

    private static java.util.List<JsonObject> unfinished(JsonObject rides) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (String kind : new String[]{"bus", "metro"}) {
            if (rides.has(kind)) {
                for (JsonElement e : rides.getAsJsonArray(kind)) {
                    if (e.getAsJsonObject().get("routingStatus").getAsInt() == 1) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return list;
    }

    private static JsonObject rides(JsonObject user, JsonObject seed) {
        if (!user.has("qrRides")) {
            JsonObject rides = new JsonObject();
            rides.add("qrc", seed.getAsJsonArray("qrcRecords").deepCopy());
            rides.add("bus", seed.getAsJsonArray("busRides").deepCopy());
            rides.add("metro", seed.getAsJsonArray("metroRides").deepCopy());
            user.add("qrRides", rides);
        }
        return user.getAsJsonObject("qrRides");
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray reply = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < all.size() && reply.size() < size; i++) {
            reply.add(all.get(i));
        }
        return reply;
    }

    /** A new payload for the user's account: its user id, a serial number and the time, kept as "lastQrCode". */
    private static String issue(JsonObject user) {
        int serial = user.has("qrSerial") ? user.get("qrSerial").getAsInt() + 1 : 1;
        user.addProperty("qrSerial", serial);
        String payload = "YCQR" + user.get("userId").getAsString() + String.format("%06d", serial) + (System.currentTimeMillis() / 1000);
        user.addProperty("lastQrCode", payload);
        return payload;
    }

    /** The fields of the offline codes, valid for a year (hex seconds from 2017-01-01). */
    private static JsonObject offlineData(JsonObject user) {
        JsonObject data = new JsonObject();
        long expire = System.currentTimeMillis() / 1000 + 365L * 24 * 3600 - SKEWING_TIME;
        data.addProperty("signExpireTime", Long.toHexString(expire));
        data.addProperty("appId", "0001");
        data.addProperty("spId", "0002");
        data.addProperty("validTime", "0e10");
        data.addProperty("serviceScope", "0003");
        data.addProperty("batchNo", "01");
        data.addProperty("publicKeyFormat", "01");
        data.addProperty("publicKey", AppServer.sign("pk" + user.get("msisdn").getAsString()));
        data.addProperty("authSign", AppServer.sign("auth" + user.get("msisdn").getAsString()));
        data.addProperty("version", "01");
        data.addProperty("qrType", "01");
        data.addProperty("certIndex", "01");
        data.addProperty("userId", String.format("%016d", Math.abs((long) user.get("msisdn").getAsString().hashCode())));
        return data;
    }

    private static String png(String payload) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static boolean isOpen(JsonObject user) {
        return user.has("isQrOpen") && "1".equals(user.get("isQrOpen").getAsString());
    }

    private static long balance(JsonObject user) {
        return user.has("acountBalance") ? user.get("acountBalance").getAsLong() : 0;
    }

    private static long fen(JsonObject ride) {
        return Math.round(Double.parseDouble(ride.get("amount").getAsString()) * 100);
    }

    private static JsonObject seed() {
        try (Reader reader = new InputStreamReader(QrEndpoints.class.getResourceAsStream("qr.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't read the QR seed data", e);
        }
    }
}
