/*
 * Wraps the bus and weather endpoints as asynchronous calls. Each public method asks
 * BusRequestUtil for the parameter map, gets the Retrofit service through getService, and builds a
 * Call with a header from QdRequestUtil.makeHeader(false, false). It usually logs the map, then
 * hands the Call and the callback to the inherited excuteBbzRequest, so the callback's type T is
 * chosen by the caller. No state is kept between calls.
 */
package com.gallalor.bus.net;

import com.garrilix.common.network.BBZRequest;
import com.garrilix.common.network.QdRequestUtil;
import com.fenmevan.httplibrary.RetrofitApiManager;
import com.fenmevan.httplibrary.utils.LogUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BusRequest extends BBZRequest {

    /**
     * Looked up from the RetrofitApiManager singleton on every request rather than cached in a
     * field.
     */
    private BusApiService getService() {
        return RetrofitApiManager.getInstance().getApiService(BusApiService.class);
    }

    /**
     * 线路查询
     */
    public <T> void requestBusLineDetail(String cityName, String bus_line_uid, BusRequestCallback<T> callback) {
        Map<String,String> map = BusRequestUtil.makeBusLineDetail(cityName, bus_line_uid);
        // The Call is a raw type; the result type only meets T through the callback passed on
        // below.
        Call call = getService().requestBusLineDetail(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 通过关键字查询线路信息
     */
    public <T> void requestBusLineSearchByKeyword(String cityName, String keyword, BusRequestCallback<T> callback) {
        // Passing null for the id list means only uid, city and, if non-empty, the keyword are
        // sent.
        Map<String,String> map = BusRequestUtil.makeBusLineSearch(cityName, keyword, null);
        Call call = getService().requestBusLineSearch(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 通过线路id列表查询线路信息
     */
    public <T> void requestBusLineSearchByBusLineUid(String cityName, List<String> bus_line_uid_list, BusRequestCallback<T> callback) {
        // Same endpoint as the keyword search, but with a null keyword, so only the comma-joined
        // id list narrows the result.
        Map<String,String> map = BusRequestUtil.makeBusLineSearch(cityName, null, bus_line_uid_list);
        Call call = getService().requestBusLineSearch(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 通过关键字查询公交站点
     */
    public <T> void requestBusStationSearchByKeyword(String cityName, String keyword, String page, String page_size, BusRequestCallback<T> callback) {
        // page and page_size pass through as strings unchanged, so any paging arithmetic stays
        // with the caller.
        Map<String,String> map = BusRequestUtil.makeBusStationSearch(cityName, keyword, page, page_size);
        Call call = getService().requestBusStationSearch(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 站点id查询站点信息
     */
    public <T> void requestBusStationByBusStationUid(String cityName, String stationUid, BusRequestCallback<T> callback) {
        Map<String,String> map = BusRequestUtil.makeBusStationByBusStationUid(cityName, stationUid);
        // Reuses the station search endpoint; this lookup differs only by sending site_id instead
        // of the keyword and paging fields.
        Call call = getService().requestBusStationSearch(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 附近公交搜索
     */
    public <T> void requestNearbyBusStation(String cityName, String location, String radius, BusRequestCallback<T> callback) {
        Map<String,String> map = BusRequestUtil.makeBusStationNearby(cityName, location, radius);
        // location and radius go through as the given strings; no format check happens here.
        Call call = getService().requestNearbyBusStation(QdRequestUtil.makeHeader(false, false), map);
        LogUtil.d("BBZRequest", "postData:" + map.toString());
        excuteBbzRequest(call, callback);
    }

    /**
     * 城市天气查询
     */
    public <T> void requestWeather(String cityName, BusRequestCallback<T> callback) {
        Map<String,String> map = BusRequestUtil.makeWeather(cityName);
        // The only request whose params are not logged.
        Call call = getService().requestWeather(QdRequestUtil.makeHeader(false, false), map);
        excuteBbzRequest(call, callback);
    }
}
