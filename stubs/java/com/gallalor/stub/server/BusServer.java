// Stands in for the app's own HTTP server (the five form-POST endpoints of BusApiService), on
// loopback, answering from /bus-data.json and the current time. It undoes what the client's
// EncryptInterceptor, GZipInterceptor and QdRequestUtil.makePostData do and answers in kind.
// Start: java com.gallalor.stub.server.BusServer  (port: system property bus.server.port, 8765).
package com.gallalor.stub.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusDirectionInfo;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusInfo;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationLineInfo;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLinePairLineInfo;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineStationInfo;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineVehicleInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BusServer {

    /** The client's encrypt slot "1": base64 rotated by 10 characters, 'k' and 's' swapped. */
    private static final int BASE64_OFFSET = 10;
    private static final char SWAP_A = 'k';
    private static final char SWAP_B = 's';
    private static final int MAX_VEHICLES = 3;

    private final BusData data = BusData.load();
    private final Gson gson = new Gson();
    private final Clock clock;
    private HttpServer server;

    /** The clock gives the time of day of the timetable, read in the cities' zone (Asia/Shanghai). */
    public BusServer(Clock clock) {
        this.clock = clock.withZone(ZoneId.of("Asia/Shanghai"));
    }

    public static void main(String[] args) throws IOException {
        int port = new BusServer(Clock.systemUTC()).start(Integer.getInteger("bus.server.port", 8765));
        System.out.println("bus server on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the loopback port (0 = any free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The app config's web pages: kefu.html (help) and city.html, which lists the data's cities and sets the chosen one
     * through the page's JS bridge handler setLocation.
     */
    private byte[] page(String name) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        if ("kefu.html".equals(name)) {
            html.append("<h3>联系客服</h3><p>bus-help@localhost</p>");
        } else if ("city.html".equals(name)) {
            html.append("<h3>选择城市</h3>");
            for (BusData.City c : data.cities) {
                html.append("<p><button onclick='WebViewJavascriptBridge.callHandler(\"setLocation\", ")
                        .append("JSON.stringify({name:\"").append(c.name).append("\",lat:").append(c.lat)
                        .append(",lon:").append(c.lon).append("}))'>").append(c.name).append("</button></p>");
            }
        } else {
            return null;
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            String scrambledKey = exchange.getRequestHeaders().getFirst("X-Encrypt-Key");
            String key = scrambledKey == null ? null : new String(unscramble(scrambledKey), StandardCharsets.UTF_8);
            if (key != null) {
                body = aes(Cipher.DECRYPT_MODE, key, unscramble(new String(body, StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/web/")) {
                byte[] page = page(path.substring("/web/".length()));
                send(exchange, page == null ? 404 : 200, page == null ? new byte[0] : page, null, false);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith("/Bus/")) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), null, false);
                return;
            }
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            JsonObject envelope = new JsonObject();
            String sign = form.remove("sign");
            boolean signed = sign != null && sign.equals(sign(form));
            Object result = signed ? answer(path.substring("/Bus/".length()), form) : null;
            if (!signed) {
                envelope.addProperty("status", 403);
                envelope.addProperty("msg", "sign error");
            } else if (result instanceof String) {
                envelope.addProperty("status", 400);
                envelope.addProperty("msg", (String) result);
            } else {
                envelope.addProperty("status", 200);
                envelope.addProperty("msg", "success");
                envelope.add("data", gson.toJsonTree(result));
            }
            byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            if (key != null) out = scramble(aes(Cipher.ENCRYPT_MODE, key, out)).getBytes(StandardCharsets.UTF_8);
            String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            send(exchange, 200, out, key, accept != null && accept.contains("gzip"));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), null, false);
        }
    }

    /** The payload of an endpoint, or a String telling what is wrong with the request. */
    private Object answer(String endpoint, Map<String, String> form) {
        LocalTime now = LocalTime.now(clock);
        String city = form.get("city");
        switch (endpoint) {
            case "busLineSearch": {
                List<BusData.Line> found = new ArrayList<>();
                String uids = form.get("bus_line_uid_list");
                String keyword = form.get("keyword");
                if (uids != null) {
                    for (String uid : uids.split(",")) {
                        BusData.Line line = data.line(uid.trim());
                        if (line != null) found.add(line);
                    }
                } else if (keyword != null) {
                    for (BusData.Line line : data.lines) {
                        if (BusData.sameCity(line.city, city) && line.name.toLowerCase().contains(keyword.trim().toLowerCase())) found.add(line);
                    }
                } else {
                    return "keyword or bus_line_uid_list is required";
                }
                JsonArray list = new JsonArray();
                for (BusData.Line line : found) list.add(lineBean(line, now));
                return wrap("list", list);
            }
            case "busLineDetail": {
                BusData.Line line = data.line(String.valueOf(form.get("bus_line_uid")));
                if (line == null) return "no line " + form.get("bus_line_uid");
                return wrap("detail", lineBean(line, now));
            }
            case "busSite": {
                String[] location = String.valueOf(form.get("location")).split(",");
                if (location.length != 2) return "location must be \"lat,lng\"";
                double lat = Double.parseDouble(location[0].trim());
                double lng = Double.parseDouble(location[1].trim());
                double radius = Double.parseDouble(form.getOrDefault("radius", "1000"));
                List<double[]> near = new ArrayList<>();
                for (int i = 0; i < data.stations.size(); i++) {
                    BusData.Station s = data.stations.get(i);
                    double d = BusData.distance(lat, lng, s.lat, s.lon);
                    if (d <= radius) near.add(new double[]{d, i});
                }
                near.sort((a, b) -> Double.compare(a[0], b[0]));
                JsonArray list = new JsonArray();
                for (double[] n : near) list.add(stationBean(data.stations.get((int) n[1]), (int) Math.round(n[0]), now));
                return wrap("list", list);
            }
            case "busSiteSearch": {
                JsonArray list = new JsonArray();
                String siteId = form.get("site_id");
                String keyword = form.get("keyword");
                if (siteId != null) {
                    BusData.Station station = data.station(siteId);
                    if (station != null) list.add(stationBean(station, 0, now));
                } else if (keyword != null && !keyword.trim().isEmpty()) {
                    int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
                    int size = Math.max(1, Integer.parseInt(form.getOrDefault("page_size", "20")));
                    int index = 0;
                    for (BusData.Station station : data.stations) {
                        if (!BusData.sameCity(station.city, city) || !station.name.contains(keyword.trim())) continue;
                        if (index >= (page - 1) * size && index < page * size) list.add(stationBean(station, 0, now));
                        index++;
                    }
                } else {
                    return "keyword or site_id is required";
                }
                return wrap("list", list);
            }
            case "weather": {
                BusData.City found = data.city(city);
                if (found == null) return "no weather for " + city;
                return wrap("weather", gson.toJsonTree(found.weather));
            }
            default:
                return "unknown endpoint " + endpoint;
        }
    }

    private static JsonObject wrap(String name, com.google.gson.JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    /** ExbBusLineBean: name with its end stations, and the line's RealTimeBusLineResult as JSON text. */
    private JsonObject lineBean(BusData.Line line, LocalTime now) {
        RealTimeBusLineResult result = lineResult(line, now);
        List<RealTimeBusLineStationInfo> stations = result.getRealTimeBusLineStationInfo();
        JsonObject bean = new JsonObject();
        bean.addProperty("bus_line_uid", line.uid);
        bean.addProperty("bus_line_name", line.name + "(" + stations.get(0).getStationName() + "-"
                + stations.get(stations.size() - 1).getStationName() + ")");
        bean.addProperty("raw_data_class", RealTimeBusLineResult.class.getName());
        bean.addProperty("data_json", gson.toJson(result));
        return bean;
    }

    /**
     * The line's stations in order, each with the buses still coming to it (nearest first); the
     * bus waiting at the first station counts from its departure time.
     */
    RealTimeBusLineResult lineResult(BusData.Line line, LocalTime now) {
        double[] offsets = data.offsets(line);
        List<double[]> buses = data.buses(line, now);
        List<RealTimeBusLineStationInfo> stations = new ArrayList<>();
        for (int i = 0; i < offsets.length; i++) {
            BusData.Station station = data.station(line.stations.get(i));
            RealTimeBusLineStationInfo info = new RealTimeBusLineStationInfo();
            info.setUid(station.id);
            info.setStationName(station.name);
            info.setLocation(new LatLng(station.lat, station.lon));
            List<RealTimeBusLineVehicleInfo> vehicles = new ArrayList<>();
            for (int b = 0; b < buses.size() && vehicles.size() < MAX_VEHICLES; b++) {
                double run = buses.get(b)[1];
                if (run > offsets[i]) continue;
                int passed = 0;
                while (passed + 1 < offsets.length && offsets[passed + 1] <= run) passed++;
                RealTimeBusLineVehicleInfo vehicle = new RealTimeBusLineVehicleInfo();
                int departure = (int) buses.get(b)[0];
                vehicle.setVehicleId(line.uid + "-" + String.format("%02d%02d", departure / 3600, departure / 60 % 60));
                vehicle.setRemainDistance((int) Math.round(offsets[i] - Math.max(0, run)));
                vehicle.setRemainTime((int) Math.round((offsets[i] - run) / BusData.SPEED));
                vehicle.setRemainStop(i - passed);
                vehicle.setLocation(position(line, offsets, passed, run));
                vehicles.add(vehicle);
            }
            info.setVehicleInfo(vehicles);
            stations.add(info);
        }
        RealTimeBusLineResult result = new RealTimeBusLineResult();
        result.setUid(line.uid);
        result.setBusLineName(line.name);
        result.setStartTime(line.first);
        result.setEndTime(line.last);
        result.setBasicPrice(price(line.price));
        result.setTotalPrice(price(line.price));
        if (line.reverseUid != null) {
            RealTimeBusLinePairLineInfo pair = new RealTimeBusLinePairLineInfo();
            pair.setUid(line.reverseUid);
            result.setRealTimeBusLinePairLineInfo(pair);
        }
        result.setRealTimeBusLineStationInfo(stations);
        return result;
    }

    private static String price(double price) {
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    /** A point run metres along the line, between station passed and the next one. */
    private LatLng position(BusData.Line line, double[] offsets, int passed, double run) {
        BusData.Station a = data.station(line.stations.get(passed));
        if (run <= 0 || passed + 1 >= offsets.length) return new LatLng(a.lat, a.lon);
        BusData.Station b = data.station(line.stations.get(passed + 1));
        double t = (run - offsets[passed]) / (offsets[passed + 1] - offsets[passed]);
        return new LatLng(a.lat + (b.lat - a.lat) * t, a.lon + (b.lon - a.lon) * t);
    }

    /** ExbBusStationBean, with the station's RealTimeBusStationInfo as JSON text. */
    private JsonObject stationBean(BusData.Station station, int distance, LocalTime now) {
        RealTimeBusStationInfo info = new RealTimeBusStationInfo();
        List<RealTimeBusStationLineInfo> lineInfos = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (BusData.Line line : data.linesAt(station.id)) {
            RealTimeBusStationLineInfo lineInfo = null;
            for (RealTimeBusStationLineInfo known : lineInfos) if (known.getLineName().equals(line.name)) lineInfo = known;
            if (lineInfo == null) {
                lineInfo = new RealTimeBusStationLineInfo();
                lineInfo.setLineName(line.name);
                lineInfo.setBusDirectionInfo(new ArrayList<>());
                lineInfos.add(lineInfo);
                names.add(line.name);
            }
            RealTimeBusDirectionInfo direction = new RealTimeBusDirectionInfo();
            direction.setLineUid(line.uid);
            direction.setStartTime(line.first);
            direction.setEndTime(line.last);
            direction.setHeadway(String.valueOf(line.headwayMin));
            List<RealTimeBusInfo> coming = new ArrayList<>();
            int index = line.stations.indexOf(station.id);
            for (RealTimeBusLineVehicleInfo vehicle : lineResult(line, now).getRealTimeBusLineStationInfo().get(index).getVehicleInfo()) {
                RealTimeBusInfo bus = new RealTimeBusInfo();
                bus.setRemainTime(vehicle.getRemainTime());
                coming.add(bus);
            }
            direction.setRealTimeBusInfo(coming);
            lineInfo.getBusDirectionInfo().add(direction);
        }
        info.setRealTimeBusStationLineInfo(lineInfos);
        BusData.City city = data.city(station.city);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", station.id);
        bean.addProperty("city", station.city);
        bean.addProperty("city_code", city == null ? "" : String.valueOf(city.code));
        bean.addProperty("site_id", station.id);
        bean.addProperty("site_name", station.name);
        bean.addProperty("lat", String.valueOf(station.lat));
        bean.addProperty("lng", String.valueOf(station.lon));
        bean.addProperty("raw_data_class", RealTimeBusStationInfo.class.getName());
        bean.addProperty("data_json", gson.toJson(info));
        bean.addProperty("site_name_list", String.join(",", names));
        bean.addProperty("distance", String.valueOf(distance));
        return bean;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** The MD5 hex of "key=value" pairs joined by "&" in key order (QdRequestUtil.makePostData). */
    private static String sign(Map<String, String> form) throws Exception {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (plain.length() > 0) plain.append('&');
            plain.append(entry.getKey()).append('=').append(entry.getValue());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private static String scramble(byte[] data) {
        String text = swap(Base64.getEncoder().encodeToString(data));
        int offset = BASE64_OFFSET % Math.max(1, text.length());
        return text.substring(offset) + text.substring(0, offset);
    }

    private static byte[] unscramble(String text) {
        int offset = text.length() - BASE64_OFFSET % Math.max(1, text.length());
        return Base64.getDecoder().decode(swap(text.substring(offset) + text.substring(0, offset)));
    }

    private static String swap(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = chars[i] == SWAP_A ? SWAP_B : chars[i] == SWAP_B ? SWAP_A : chars[i];
        }
        return new String(chars);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String key, boolean gzip) throws IOException {
        if (key != null) {
            exchange.getResponseHeaders().set("X-Encrypted", "1");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else {
            exchange.getResponseHeaders().set("Content-Type", code != 200 ? "text/plain; charset=utf-8"
                    : body.length > 0 && body[0] == '<' ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
