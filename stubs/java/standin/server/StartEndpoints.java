/* Part of the stand-in for the app's server (see AppServer): the endpoints of the app's start and
 * home tab: the app version, the banners (type "0" the splash advert, "1" the home tab), the news,
 * the device information upload, the service points and their types; and the pages and pictures
 * the banners and news link to. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(final AppServer server) {
        final JsonObject seed = server.seed;

        // The latest version; the reply says whether the app that asked is older.
        server.api("YC_APKP/appModule/getAppVersionInfo", call -> {
            JsonObject latest = seed.getAsJsonObject("appVersion").deepCopy();
            String current = call.client("currentVersionName");
            latest.addProperty("hasNewVersion", current != null
                    && compareVersions(current, latest.get("versionName").getAsString()) < 0);
            latest.addProperty("downloadUrl", UpdateEndpoints.downloadUrl(call, latest.get("versionName").getAsString()));
            return AppServer.Reply.ok(latest);
        });

        // The banners of one page, signed by their type.
        server.api("YC_APKP/appModule/getBanners", call -> {
            String type = call.param("bannerType");
            if (!call.signed(type)) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            JsonArray banners = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("bannerType").getAsString().equals(type)) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("bannerId", b.get("bannerId").getAsString());
                    banner.addProperty("bannerPic", call.baseUrl() + "YC_APKP/images/banner/" + b.get("bannerId").getAsString() + ".png");
                    banner.addProperty("bannerUrl", call.baseUrl() + "YC_APKP/viewModel/banner?bannerId=" + b.get("bannerId").getAsString());
                    banners.add(banner);
                }
            }
            return AppServer.Reply.ok(banners);
        });

        // The news, newest first; the request signs the client fields every body carries.
        server.api("YC_APKP/appModule/getNews", call -> {
            if (!call.signed(call.client("clientType") + call.client("currentVersionName"))) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("news")) {
                items.add(e.getAsJsonObject());
            }
            Collections.sort(items, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return b.get("newsPublishTime").getAsString().compareTo(a.get("newsPublishTime").getAsString());
                }
            });
            JsonArray news = new JsonArray();
            for (JsonObject n : items) {
                JsonObject item = new JsonObject();
                item.addProperty("newsId", n.get("newsId").getAsString());
                item.addProperty("newsTitle", n.get("newsTitle").getAsString());
                item.addProperty("newsPublishTime", n.get("newsPublishTime").getAsString());
                item.addProperty("newsPicPath", call.baseUrl() + "YC_APKP/images/news/" + n.get("newsId").getAsString() + ".png");
                item.addProperty("newsUrl", call.baseUrl() + "YC_APKP/viewModel/news?newsId=" + n.get("newsId").getAsString());
                news.add(item);
            }
            return AppServer.Reply.ok(news);
        });

        // Device information: kept with the phone model and app version the body carries.
        server.api("YC_APKP/appModule/uploadDevicesInfo", call -> {
            if (call.data.size() == 0) {
                return AppServer.Reply.fail(1, "设备信息为空");
            }
            JsonObject device = call.data.deepCopy();
            device.addProperty("mobilePhoneModel", call.client("mobilePhoneModel"));
            device.addProperty("currentVersionName", call.client("currentVersionName"));
            device.addProperty("msisdn", call.client("msisdn"));
            server.devices.add(device);
            return AppServer.Reply.ok(null);
        });

        // A page of service points of one type ("0": all), nearest first when the app knows where it is.
        server.api("YC_APKP/netPoint/getNetPoints", call -> {
            String type = call.param("pointType");
            String page = call.param("page");
            String count = call.param("count");
            String lon = call.param("nowLongitude");
            String lat = call.param("nowLatitude");
            if (!call.signed(type + page + count + lon + lat)) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            boolean located = parse(lon) != null && parse(lat) != null;
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("netPoints")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if ("0".equals(type) || p.get("pointType").getAsString().equals(type)) {
                    if (located) {
                        double km = distanceKm(parse(lat), parse(lon), p.get("pointLatitude").getAsDouble(), p.get("pointLongitude").getAsDouble());
                        p.addProperty("distance", String.format("%.1fkm", km));
                        p.addProperty("km", km);
                    }
                    points.add(p);
                }
            }
            if (located) {
                Collections.sort(points, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
                    }
                });
            }
            int pageNo = Math.max(1, (int) Double.parseDouble(page));
            int size = Math.max(1, (int) Double.parseDouble(count));
            JsonArray pageItems = new JsonArray();
            for (int i = (pageNo - 1) * size; i < points.size() && i < pageNo * size; i++) {
                JsonObject p = points.get(i);
                p.remove("km");
                pageItems.add(p);
            }
            return AppServer.Reply.ok(pageItems);
        });

        // The types of service points.
        server.api("YC_APKP/netPoint/getTypes", call -> {
            if (!call.signed(call.param("typeId"))) {
                return AppServer.Reply.fail(1, "签名错误");
            }
            return AppServer.Reply.ok(seed.getAsJsonArray("pointTypes"));
        });

        // The page a banner links to, the page of a news item, the agreement a screen links to (registration: type 1).
        seedPage(server, "YC_APKP/viewModel/banner", seed.getAsJsonArray("banners"), "bannerId", "title", "banner");
        seedPage(server, "YC_APKP/viewModel/news", seed.getAsJsonArray("news"), "newsId", "newsTitle", "news");
        seedPage(server, "YC_APKP/viewModel/tftAgreement", seed.getAsJsonArray("agreements"), "agreementType", "title", "agreement");

        // Banner and news pictures: a plain picture in the item's colour.
        for (final String kind : new String[]{"banner", "news"}) {
            final JsonArray items = seed.getAsJsonArray("banner".equals(kind) ? "banners" : "news");
            final String idField = "banner".equals(kind) ? "bannerId" : "newsId";
            for (JsonElement e : items) {
                final JsonObject item = e.getAsJsonObject();
                server.on("YC_APKP/images/" + kind + "/" + item.get(idField).getAsString() + ".png",
                        call -> new AppServer.Answer(200, "image/png", picture(item.get("color").getAsString())));
            }
        }
    }

    /** The page of the seed item whose id field the query names: its title and content; 404 without one. */
    static void seedPage(AppServer server, String path, JsonArray items, String idField, String titleField, String what) {
        server.on(path, call -> {
            JsonObject item = find(items, idField, call.query.get(idField));
            return item == null ? AppServer.Answer.text(404, "no such " + what)
                    : AppServer.Answer.html(page(item.get(titleField).getAsString(), item.get("content").getAsString()));
        });
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(content) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] picture(String color) throws java.io.IOException {
        BufferedImage image = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 720, 300);
        g.setColor(Color.WHITE);
        g.fillOval(300, 90, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Double parse(String number) {
        try {
            return Double.valueOf(number);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Negative when version a is older than b ("2.7.7" < "2.8.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int yi = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }
}
