/* Part of the stand-in for the app's server (see AppServer): the bus inquiries and the open lines,
 * from the seed file bus.json beside this class. Stations are the stops on one side of the road
 * (both sides share the stop's name); a line runs through its stations "up" (direction "0") and,
 * when it has one, "down" ("1"). Answers: the stops within 1.5 km of a position, nearest first,
 * with the lines that leave them; lines and stops by keyword; a line's stations in one direction
 * with the two buses nearest before a station; the lines where the QR code rides. The buses stand
 * where the seed, or a run (moveBus), puts them. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class BusEndpoints {
    private static final double NEARBY_METERS = 1500;
    /** 20 km/h. */
    private static final double METERS_PER_MINUTE = 333;

    private final JsonObject bus;

    private BusEndpoints(JsonObject bus) {
        this.bus = bus;
    }

    static void register(AppServer server) {
        try (Reader reader = new InputStreamReader(BusEndpoints.class.getResourceAsStream("bus.json"), StandardCharsets.UTF_8)) {
            server.seed.add("bus", JsonParser.parseReader(reader));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't read standin/server/bus.json", e);
        }
        final BusEndpoints b = new BusEndpoints(server.seed.getAsJsonObject("bus"));
        server.api("YC_APKP/busInquiry/getNearbyStops", call -> b.nearbyStops(call.param("longitude"), call.param("latitude")));
        server.api("YC_APKP/busInquiry/searchBusLines", call -> AppServer.Reply.ok(b.search(call.param("selectName"))));
        server.api("YC_APKP/busInquiry/getBusLineDetail",
                call -> b.lineDetail(call.param("lineNo"), call.param("busDirection"), call.param("nowStationNo"), true));
        server.api("YC_APKP/busInquiry/getBusLineDetailByDirection",
                call -> b.lineDetail(call.param("lineNo"), call.param("busDirection"), call.param("nowStationNo"), false));
        server.api("YC_APKP/qrCode/getOpenLines", call -> AppServer.Reply.ok(b.bus.getAsJsonArray("openLines")));
    }

    /** Puts a bus at a station of its line (what the bus's position report would do). */
    public static void moveBus(AppServer server, String busNo, String stationNo) {
        for (JsonElement e : server.seed.getAsJsonObject("bus").getAsJsonArray("buses")) {
            if (e.getAsJsonObject().get("busNo").getAsString().equals(busNo)) {
                e.getAsJsonObject().addProperty("stationNo", stationNo);
            }
        }
    }

    private JsonObject nearbyStops(String longitude, String latitude) {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(longitude);
            lat = Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            return AppServer.Reply.fail(1, "位置参数错误");
        }
        Map<String, Double> meters = new LinkedHashMap<>();
        for (JsonElement e : bus.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double m = distanceMeters(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            String name = s.get("stationName").getAsString();
            if (m <= NEARBY_METERS && (!meters.containsKey(name) || m < meters.get(name))) {
                meters.put(name, m);
            }
        }
        List<String> names = new ArrayList<>(meters.keySet());
        names.sort((a, c) -> Double.compare(meters.get(a), meters.get(c)));
        JsonArray stops = new JsonArray();
        for (String name : names) {
            JsonObject stop = stopOf(name);
            stop.addProperty("distance", Math.round(meters.get(name)) + "米");
            stops.add(stop);
        }
        return AppServer.Reply.ok(stops);
    }

    /** Lines whose name has the keyword, then stops whose name has it. */
    private JsonArray search(String key) {
        JsonArray found = new JsonArray();
        if (key.isEmpty() || "null".equals(key)) {
            return found;
        }
        for (JsonElement e : bus.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("lineName").getAsString().contains(key)) {
                List<JsonObject> up = stations(line, "0");
                JsonObject item = new JsonObject();
                item.addProperty("querySign", "1");
                item.addProperty("stationName", line.get("lineName").getAsString());
                item.addProperty("stationNo", line.get("lineNo").getAsString());
                item.addProperty("updown", "0");
                item.addProperty("nextStationName", name(up.get(up.size() - 1)));
                if (stations(line, "1").isEmpty()) {
                    item.addProperty("oppositeStaNo", "0");
                }
                found.add(item);
            }
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (JsonElement e : bus.getAsJsonArray("stations")) {
            names.add(name(e.getAsJsonObject()));
        }
        for (String name : names) {
            if (name.contains(key)) {
                JsonObject stop = stopOf(name);
                stop.remove("allLineName");
                stop.addProperty("querySign", "2");
                found.add(stop);
            }
        }
        return found;
    }

    /** A stop: its name, and each line and direction that leaves one of its stations. */
    private JsonObject stopOf(String stopName) {
        JsonArray lines = new JsonArray();
        LinkedHashSet<String> lineNames = new LinkedHashSet<>();
        for (JsonElement e : bus.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            for (String dir : new String[]{"0", "1"}) {
                List<JsonObject> stations = stations(line, dir);
                for (int i = 0; i < stations.size() - 1; i++) {
                    if (name(stations.get(i)).equals(stopName)) {
                        String no = stations.get(i).get("stationNo").getAsString();
                        JsonObject bean = new JsonObject();
                        bean.addProperty("lineName", line.get("lineName").getAsString());
                        bean.addProperty("lineNo", line.get("lineNo").getAsString());
                        bean.addProperty("updown", dir);
                        bean.addProperty("nowStationNo", no);
                        bean.addProperty("currentStationNo", no);
                        bean.addProperty("nextStationName", name(stations.get(i + 1)));
                        bean.addProperty("oppositeStaNo", opposite(line, dir, stopName));
                        lines.add(bean);
                        lineNames.add(line.get("lineName").getAsString());
                    }
                }
            }
        }
        JsonObject stop = new JsonObject();
        stop.addProperty("stationName", stopName);
        stop.addProperty("allLineName", String.join("、", lineNames));
        stop.add("lines", lines);
        return stop;
    }

    /** The stations and buses of a line in one direction, seen from a station (else its terminal). */
    private JsonObject lineDetail(String lineNo, String dir, String nowStationNo, boolean whole) {
        JsonObject line = null;
        for (JsonElement e : bus.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("lineNo").getAsString().equals(lineNo)) {
                line = e.getAsJsonObject();
            }
        }
        List<JsonObject> stations = line == null ? new ArrayList<JsonObject>() : stations(line, dir);
        if (stations.isEmpty()) {
            return AppServer.Reply.fail(1, "没有这条线路");
        }
        int now = stations.size() - 1;
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).get("stationNo").getAsString().equals(nowStationNo)) {
                now = i;
            }
        }
        // The buses of this line and direction: those at or before the station come, nearest first.
        JsonArray online = new JsonArray();
        List<int[]> coming = new ArrayList<>();
        for (JsonElement e : bus.getAsJsonArray("buses")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("lineNo").getAsString().equals(lineNo) || !b.get("direction").getAsString().equals(dir)) {
                continue;
            }
            for (int i = 0; i < stations.size(); i++) {
                JsonObject s = stations.get(i);
                if (s.get("stationNo").getAsString().equals(b.get("stationNo").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("lineNo", lineNo);
                    o.addProperty("busDirection", dir);
                    o.addProperty("busNo", b.get("busNo").getAsString());
                    o.addProperty("getLeaveStation", name(s));
                    o.addProperty("getLeaveStationNo", s.get("stationNo").getAsString());
                    o.addProperty("lat", s.get("lat").getAsString());
                    o.addProperty("lon", s.get("lon").getAsString());
                    online.add(o);
                    if (i <= now) {
                        coming.add(new int[]{now - i, i});
                    }
                }
            }
        }
        coming.sort((a, c) -> Integer.compare(a[0], c[0]));
        JsonObject detail = new JsonObject();
        for (int k = 0; k < 2 && k < coming.size(); k++) {
            int from = coming.get(k)[1];
            double meters = 0;
            for (int i = from; i < now; i++) {
                JsonObject a = stations.get(i);
                JsonObject c = stations.get(i + 1);
                meters += distanceMeters(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(), c.get("lat").getAsDouble(), c.get("lon").getAsDouble());
            }
            JsonObject car = new JsonObject();
            car.addProperty("interval", now - from);
            car.addProperty("distance", Math.round(meters));
            car.addProperty("time", String.valueOf((int) Math.ceil(meters / METERS_PER_MINUTE)));
            detail.add(k == 0 ? "firstCar" : "secondCar", car);
        }
        detail.add("onlineBuses", online);
        if (whole) {
            JsonArray all = new JsonArray();
            for (int i = 0; i < stations.size(); i++) {
                JsonObject s = stations.get(i);
                JsonObject st = new JsonObject();
                st.addProperty("stationNo", s.get("stationNo").getAsString());
                st.addProperty("stationName", name(s));
                st.addProperty("lineStationNo", String.valueOf(i + 1));
                st.addProperty("updown", dir);
                st.addProperty("oppositeStaNo", opposite(line, dir, name(s)));
                all.add(st);
            }
            detail.add("allStations", all);
            detail.addProperty("direction", name(stations.get(0)) + " → " + name(stations.get(stations.size() - 1)));
            detail.addProperty("startTime", line.get("startTime").getAsString());
            detail.addProperty("endTime", line.get("endTime").getAsString());
            detail.addProperty("price", line.get("price").getAsString());
        }
        return AppServer.Reply.ok(detail);
    }

    private List<JsonObject> stations(JsonObject line, String dir) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray nos = line.getAsJsonArray("0".equals(dir) ? "up" : "1".equals(dir) ? "down" : "none");
        if (nos != null) {
            for (JsonElement no : nos) {
                for (JsonElement e : bus.getAsJsonArray("stations")) {
                    if (e.getAsJsonObject().get("stationNo").getAsString().equals(no.getAsString())) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return list;
    }

    /** The station of the same stop on the line's other direction, "0" when there is none. */
    private String opposite(JsonObject line, String dir, String stopName) {
        for (JsonObject s : stations(line, "0".equals(dir) ? "1" : "0")) {
            if (name(s).equals(stopName)) {
                return s.get("stationNo").getAsString();
            }
        }
        return "0";
    }

    private static String name(JsonObject station) {
        return station.get("stationName").getAsString();
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a));
    }
}
