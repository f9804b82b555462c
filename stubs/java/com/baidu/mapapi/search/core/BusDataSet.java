// Not an SDK class: the shared small data set (classpath resource /bus-data.json) that the stand-ins for Baidu's
// search services (geocoder, suggestion, route plan) and the location device compute their answers from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BusDataSet {
    public static final class City {
        public String name;
        public int code;
        public double lat, lon;
    }

    public static final class Station {
        public String id, name, city;
        public double lat, lon;

        public LatLng point() {
            return new LatLng(lat, lon);
        }
    }

    public static final class Line {
        public String uid, name, city;
        @SerializedName("reverse_uid")
        public String reverseUid;
        public List<String> stations;
    }

    public static final class Place {
        public String name, city, address;
        public double lat, lon;
    }

    public List<City> cities = new ArrayList<>();
    public List<Station> stations = new ArrayList<>();
    public List<Line> lines = new ArrayList<>();
    public List<Place> places = new ArrayList<>();
    private transient Map<String, Station> byId;

    private static BusDataSet instance;

    public static synchronized BusDataSet get() {
        if (instance == null) {
            try (InputStream in = BusDataSet.class.getResourceAsStream("/bus-data.json")) {
                if (in == null) throw new IllegalStateException("/bus-data.json is not on the classpath");
                instance = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), BusDataSet.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            instance.byId = new HashMap<>();
            for (Station s : instance.stations) instance.byId.put(s.id, s);
        }
        return instance;
    }

    public Station station(String id) {
        return byId.get(id);
    }

    /** The data city whose centre is nearest the point, or null when the data has none. */
    public City nearestCity(LatLng p) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : cities) {
            double d = DistanceUtil.getDistance(p, new LatLng(c.lat, c.lon));
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    /** Delivers a search answer on the main thread, after the call that asked for it has returned. */
    public static void onMainThread(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    /** Whether a data city name ("北京市") is the city a caller names ("北京" or "北京市"). */
    public static boolean sameCity(String dataName, String asked) {
        if (dataName == null || asked == null || asked.isEmpty()) return false;
        return dataName.equals(asked) || dataName.startsWith(asked) || asked.startsWith(dataName);
    }
}
