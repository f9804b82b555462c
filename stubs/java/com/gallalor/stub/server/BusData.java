// Stands in for the app server's data store: the cities, stations, lines and places of
// /bus-data.json, with the distances and timetable arithmetic the answers are computed from.
package com.gallalor.stub.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public class BusData {

    /** Buses run at 20 km/h, in metres per second. */
    public static final double SPEED = 20000.0 / 3600.0;

    public static class Weather {
        public String name;
        public String temperature;
        public String icon;
        public String background;
    }

    public static class City {
        public String name;
        public int code;
        public double lat;
        public double lon;
        public Weather weather;
    }

    public static class Station {
        public String id;
        public String name;
        public String city;
        public double lat;
        public double lon;

        public LatLng point() {
            return new LatLng(lat, lon);
        }
    }

    public static class Line {
        public String uid;
        public String name;
        public String city;
        @SerializedName("reverse_uid")
        public String reverseUid;
        public List<String> stations;
        public String first;
        public String last;
        @SerializedName("headway_min")
        public int headwayMin;
        public double price;
    }

    public static class Place {
        public String name;
        public String city;
        public String address;
        public double lat;
        public double lon;
    }

    public List<City> cities = new ArrayList<>();
    public List<Station> stations = new ArrayList<>();
    public List<Line> lines = new ArrayList<>();
    public List<Place> places = new ArrayList<>();

    public static BusData load() {
        try (Reader reader = new InputStreamReader(BusData.class.getResourceAsStream("/bus-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, BusData.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /bus-data.json", e);
        }
    }

    /** "北京" and "北京市" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    public City city(String name) {
        for (City city : cities) if (sameCity(city.name, name)) return city;
        return null;
    }

    /** The city whose centre is nearest the point, or null when the data has none. */
    public City nearestCity(LatLng p) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : cities) {
            double d = distance(p.latitude, p.longitude, c.lat, c.lon);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    public Station station(String id) {
        for (Station station : stations) if (station.id.equals(id)) return station;
        return null;
    }

    public Line line(String uid) {
        for (Line line : lines) if (line.uid.equals(uid)) return line;
        return null;
    }

    /** Lines that stop at the station, in file order. */
    public List<Line> linesAt(String stationId) {
        List<Line> result = new ArrayList<>();
        for (Line line : lines) if (line.stations.contains(stationId)) result.add(line);
        return result;
    }

    /** Great-circle distance in metres, as the app's DistanceUtil gives it. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        return DistanceUtil.getDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    /** Distance along the line from its first station to each of its stations, in metres. */
    public double[] offsets(Line line) {
        double[] offsets = new double[line.stations.size()];
        for (int i = 1; i < offsets.length; i++) {
            Station a = station(line.stations.get(i - 1));
            Station b = station(line.stations.get(i));
            offsets[i] = offsets[i - 1] + distance(a.lat, a.lon, b.lat, b.lon);
        }
        return offsets;
    }

    /**
     * The buses on the line at the time, earliest departure first: one per departure (every
     * headway from first to last) that has left and not yet reached the last station, then the
     * next one waiting at the first station. Each is {departure second of day, metres run}; the
     * waiting bus has run minus the metres it would have run by now.
     */
    public List<double[]> buses(Line line, LocalTime now) {
        List<double[]> buses = new ArrayList<>();
        double[] offsets = offsets(line);
        double length = offsets[offsets.length - 1];
        int first = LocalTime.parse(line.first).toSecondOfDay();
        int last = LocalTime.parse(line.last).toSecondOfDay();
        int time = now.toSecondOfDay();
        for (int departure = first; departure <= last; departure += line.headwayMin * 60) {
            double run = (time - departure) * SPEED;
            if (run < length) buses.add(new double[]{departure, run});
            if (departure > time) break;
        }
        return buses;
    }
}
