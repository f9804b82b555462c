/*
 * Finds bus stations near the stored location, then adds route details to their lines, publishing
 * each stage through LiveData. requestNearbyBusStation reads the city and coordinates and asks
 * ExbBusViewModel for nearby stations. It parses each station's JSON into a BusStationInfoBean
 * with its lines and first arriving bus, posts that list to rawDataLiveData, and passes the
 * collected line uids to requestBusLineSearchByBusLineUid. The line search matches each returned
 * route to lines by uid, fills in start and end stop names in place, and reposts the same list on
 * busLineChangeLiveData. The position, city and uid list are kept between calls, so an unchanged
 * position only repeats the line search.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusInfoBean
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 公交线路列表页的viewModel
 */
class BusStationListViewModel : BaseViewModel() {
    /**
     * Holds the stations from the latest station search; its beans are later changed in place by
     * the line search.
     */
    val rawDataLiveData = MutableLiveData<List<BusStationInfoBean>>()
    val busLineChangeLiveData = MutableLiveData<List<BusStationInfoBean>>()
    /**
     * Starts at -1.0, so the first call finds no match unless the stored position is exactly
     * (-1.0, -1.0); it is set only after a station search succeeds.
     */
    var lastLatitude = -1.0
    var lastLongitude = -1.0
    private var lastCityName: String? = null
    private var lastBusLineUidList: List<String>? = null

    /**
     * 附近站点信息的获取 先 请求附近子站的基本信息
     * 然后再根据子站的信息请求此站的公交线路详情信息
     */
    fun requestNearbyBusStation() {
        // City, latitude and longitude come as one destructured value from the stored location.
        val (cityName, latitude, longitude) = BusMMKVUtils.getLocationInfo()
        // If the position equals the last successful one, the station search is skipped. Only the
        // remembered lines are refreshed.
        if (lastLongitude == longitude && lastLatitude == latitude) {
            try {
                // This is true only when a city name is stored and it is not blank.
                if (lastCityName?.isBlank() == false) {
                    val list = lastBusLineUidList
                    // This is true only when a uid list is stored and it is not empty.
                    if (list?.isEmpty() == false) {
                        requestBusLineSearchByBusLineUid(lastCityName!!, list)
                    }
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
            // Returns whether or not the line search was repeated, so no new station search starts
            // for the same position.
            return
        }
        val stationSearchCallback = BusRequestCallback<ExbBusStationSearch>(successCallback = {
            viewModelScope.launch(Dispatchers.IO) {
                val busLinesUidList = mutableListOf<String>()
                val stationInfoList = mutableListOf<BusStationInfoBean>()
                it?.list?.let { stationInfoItemList ->
                    for (stationInfoItem in stationInfoItemList) {
                        val busLineInfoList = mutableListOf<BusLineInfoBean>()
                        // When a station's data_json cannot be parsed, the station is still added,
                        // with an empty line list.
                        val realTimeStationInfo = try {
                            GsonUtils.fromJson(stationInfoItem.data_json, RealTimeBusStationInfo::class.java)
                        } catch (e: Throwable) {
                            null
                        }
                        realTimeStationInfo?.realTimeBusStationLineInfo?.let { stationLineInfoList ->
                            for (stationLineInfo in stationLineInfoList) {
                                for (busDirectionInfo in stationLineInfo.busDirectionInfo) {
                                    // Only the first real-time bus of each direction is used. When
                                    // there is none, busInfoBean is null, but the direction's uid
                                    // and line are still recorded. The same uid can be added more
                                    // than once when several stations serve it.
                                    busDirectionInfo.realTimeBusInfo?.let { realTimeBusInfoList ->
                                        realTimeBusInfoList.getOrNull(0)
                                    }?.let { busInfo ->
                                        BusInfoBean(busInfo.remainTime / 60)
                                    }.let { busInfoBean ->
                                        busLinesUidList.add(busDirectionInfo.lineUid)
                                        busLineInfoList.add(
                                            BusLineInfoBean(
                                                busDirectionInfo.lineUid,
                                                stationLineInfo.lineName,
                                                busDirectionInfo.startTime,
                                                busDirectionInfo.endTime,
                                                busDirectionInfo.headway,
                                                busInfoBean
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // The distance is stored as an Int, and coordinates and city are attached
                        // after construction.
                        stationInfoList.add(BusStationInfoBean(
                            stationInfoItem.site_id,
                            stationInfoItem.site_name,
                            stationInfoItem.distance.toInt(),
                            busLineInfoList
                        ).apply {
                            this.latitude = stationInfoItem.lat.toDouble()
                            this.longitude = stationInfoItem.lng.toDouble()
                            this.cityName = cityName
                            site_name_list = stationInfoItem.site_name_list
                        })
                    }
                }
                // The station list is posted before the line search starts, so the UI can show
                // stations while route details are still loading.
                rawDataLiveData.postValue(stationInfoList)
                lastLatitude = latitude
                lastLongitude = longitude
                requestBusLineSearchByBusLineUid(cityName, busLinesUidList)
            }
        }, failCallback = { code, msg ->

        })
        // The string "1000" is passed as the search range argument. The result is handled in
        // stationSearchCallback.
        ExbBusViewModel.requestNearbyBusStation(cityName, latitude, longitude, "1000", stationSearchCallback)
    }

    /**
     * Stores the city and uid list first, so an unchanged position in requestNearbyBusStation can
     * replay this request.
     */
    fun requestBusLineSearchByBusLineUid(cityName: String, busLineUidList: List<String>) {
        lastCityName = cityName
        lastBusLineUidList = busLineUidList
        val callback = BusRequestCallback<ExbBusLineSearch>(successCallback = {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    it?.list?.let { lineSearchList ->
                        lineSearchList.forEach { lineSearch ->
                            val rawRealTimeBusLineResult = GsonUtils.fromJson(lineSearch.data_json, RealTimeBusLineResult::class.java)
                            // Each route result is matched against every line of every station by
                            // uid. Matching lines get the names of the route's first and last
                            // stops, or "" when the route has no stops, plus the raw result.
                            rawDataLiveData.value?.let { rawStationInfoList ->
                                rawStationInfoList.forEach { rawStationInfo ->
                                    rawStationInfo.busLineInfoList.forEach { rawLineInfo ->
                                        if (rawLineInfo.lineUid == rawRealTimeBusLineResult.uid) {
                                            rawRealTimeBusLineResult.realTimeBusLineStationInfo.firstOrNull()?.stationName.let {
                                                rawLineInfo.startStation = it ?: ""
                                            }
                                            rawRealTimeBusLineResult.realTimeBusLineStationInfo.lastOrNull()?.stationName.let {
                                                rawLineInfo.endStation = it ?: ""
                                            }
                                            rawLineInfo.rawBusLineInfo = rawRealTimeBusLineResult
                                        }
                                    }
                                }
                            }
                        }
                        // Reposts the same, now changed, list object. Any exception in the loop
                        // skips this post entirely.
                        busLineChangeLiveData.postValue(rawDataLiveData.value)
                    }
                } catch (e: Throwable) {
                    // failures are ignored
                }
            }
        }, failCallback = { code, msg ->

        })
        // The request is sent through ExbBusViewModel, and the result is handled by the callback
        // above.
        ExbBusViewModel.requestBusLineSearchByBusLineUid(cityName, busLineUidList, callback)
    }

}
