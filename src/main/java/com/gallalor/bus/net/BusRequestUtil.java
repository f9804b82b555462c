/*
 * Builds the parameter maps for the bus and weather requests. Every builder starts a TreeMap with
 * the stored uid and the city, adds its own fields, and returns whatever makePostData makes of it.
 * Because of the TreeMap, the keys reach makePostData in alphabetical order whatever order they
 * were put in.
 */
package com.gallalor.bus.net;

import com.alibaba.android.arouter.utils.TextUtils;
import com.garrilix.common.network.QdRequestUtil;
import com.garrilix.common.uid.UidUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BusRequestUtil extends QdRequestUtil {

    /**
     * 请求线路详情
     */
    public static Map<String, String> makeBusLineDetail(String cityName, String busLineUid) {
        TreeMap<String, String> param = new TreeMap<>();
        // readUid is called fresh for every map, so a changed stored uid shows up in the next
        // request.
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        param.put("bus_line_uid", busLineUid);
        return makePostData(param);
    }

    public static Map<String, String> makeBusLineSearch(String cityName, String keyword, List<String> bus_line_uid_list) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        // Unlike the station search, the keyword is left out entirely when it is null or empty,
        // rather than sent as an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        if (bus_line_uid_list != null && !bus_line_uid_list.isEmpty()) {
            // Joins the ids with commas and no trailing separator: ["a", "b", "c"] becomes
            // "a,b,c", and a single id stays as it is.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bus_line_uid_list.size(); i++) {
                builder.append(bus_line_uid_list.get(i));
                if (i < bus_line_uid_list.size() - 1) {
                    builder.append(",");
                }
            }
            param.put("bus_line_uid_list", builder.toString());
        }
        return makePostData(param);
    }

    public static Map<String, String> makeBusStationSearch(String cityName, String keyword, String page, String page_size) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        // All three fields are put even when null; TreeMap accepts null values, so how they are
        // handled falls to makePostData.
        param.put("keyword", keyword);
        param.put("page", page);
        param.put("page_size", page_size);
        return makePostData(param);
    }

    public static Map<String, String> makeBusStationNearby(String cityName, String location, String radius) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        param.put("location", location);
        param.put("radius", radius);
        return makePostData(param);
    }

    public static Map<String, String> makeBusStationByBusStationUid(String cityName, String busStationUid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        // The station id travels under the key site_id, not bus_station_uid.
        param.put("site_id", busStationUid);
        return makePostData(param);
    }

    public static Map<String, String> makeWeather(String cityName) {
        TreeMap<String, String> param = new TreeMap<>();
        // Only uid and city are sent, making the weather map the smallest one built here.
        param.put("uid", UidUtil.getInstance().readUid());
        param.put("city", cityName);
        return makePostData(param);
    }
}
