/*
 * Backs a bus-station detail screen by loading a station and its lines through ExbBusViewModel
 * callbacks, decoding each result's data_json into Baidu real-time bus types and publishing them
 * through LiveData. It also adds or removes the station in the stored favourites through the
 * collect-station DAO, doing that work on the IO dispatcher. The isCollectRunning flag drops a new
 * add or remove while one is still in flight. Each finished add or remove posts a success flag
 * with the station uid, and a successful one also posts a timestamp to GlobalCache so other
 * observers can react.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationLineInfo
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.CollectBusStationEntity
import com.gallalor.bus.room.database.BusDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlin.Pair

class BusStationDetailViewModel : BaseViewModel() {

    val busStationName: MutableLiveData<String?> = MutableLiveData("")

    val liveBusStationBean: MutableLiveData<BusStationBean> = MutableLiveData()
    val liveRealTimeBusLineInfo: MutableLiveData<List<RealTimeBusLineResult>> = MutableLiveData()
    val liveRealTimeBusStationInfoResult: MutableLiveData<RealTimeBusStationInfo?> =
        MutableLiveData()

    /**
     * Set before the request is sent, so it holds the uid of the latest request even if that
     * request fails or returns nothing.
     */
    var lastBusStationUid = ""

    /**
     * Resolved on first use, which happens inside the IO-dispatched blocks below.
     */
    private val dao by lazy {
        BusDatabaseHelper.collectBusStationDao
    }

    /**
     * The pair holds a success flag and the station uid, so an observer can tell which station the
     * result belongs to.
     */
    val liveAddCollectBusStationResult: MutableLiveData<Pair<Boolean, String>?> =
        MutableLiveData()

    val liveRemoveCollectBusStationResult: MutableLiveData<Pair<Boolean, String>?> =
        MutableLiveData()

    val navMode = MutableLiveData(0)

    /**
     * Set before the coroutine launches and cleared on both the success and failure paths; while
     * it is true, add and remove calls return at once and post nothing.
     */
    var isCollectRunning = false

    /**
     * Returns true only when the DAO yields at least one row for the uid; if the query throws,
     * runCatching absorbs it and the result stays false.
     */
    suspend fun hasCollect(busStationUid: String): Boolean {
        var hasCollect = false
        withContext(Dispatchers.IO) {
            runCatching {
                hasCollect = dao.getData(busStationUid).isNotEmpty()
            }
        }
        return hasCollect
    }

    /**
     * Null station fields are stored as empty strings, and the real-time line info is kept whole
     * as JSON in rawData.
     */
    fun addCollectBusStation(
        stationBean: BusStationBean,
        rtbBusStationResult: RealTimeBusStationLineInfo,
    ) {
        if (isCollectRunning) {
            return
        }
        isCollectRunning = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val entity = CollectBusStationEntity()
                    entity.cityName = stationBean.cityName ?: ""
                    entity.busStationUid = stationBean.stationUid ?: ""
                    entity.busStationName = stationBean.stationName ?: ""
                    entity.busLineNames = stationBean.site_name_list ?: ""

                    entity.lat = stationBean.latitude
                    entity.lng = stationBean.longitude
                    entity.rawData = GsonUtils.toJson(rtbBusStationResult)
                    dao.save(entity)
                    // The flag is cleared before the result is posted, so an observer reacting to
                    // that result can start another add or remove.
                    isCollectRunning = false
                    liveAddCollectBusStationResult.postValue(
                        Pair(
                            true,
                            stationBean.stationUid ?: ""
                        )
                    )
                    liveAddCollectBusStationResult.postValue(
                        Pair(
                            true,
                            stationBean.stationUid ?: ""
                        )
                    )
                    // A fresh millisecond timestamp gives the global observers a new value on each
                    // collection change.
                    GlobalCache.stationCollectionChangeLiveData.postValue(System.currentTimeMillis())
                }.onFailure {
                    it.printStackTrace()
                    isCollectRunning = false
                    liveAddCollectBusStationResult.postValue(
                        Pair(
                            false,
                            stationBean.stationUid ?: ""
                        )
                    )
                }
            }
        }

    }

    /**
     * Deletes by uid alone; the success pair is posted even when no row matched that uid.
     */
    fun removeCollectBusStation(stationUid: String) {
        if (isCollectRunning) {
            return
        }
        isCollectRunning = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    dao.deleteDataByUid(stationUid)
                    isCollectRunning = false
                    liveRemoveCollectBusStationResult.postValue(
                        Pair(
                            true,
                            stationUid
                        )
                    )
                    GlobalCache.stationCollectionChangeLiveData.postValue(System.currentTimeMillis())
                }.onFailure {
                    isCollectRunning = false
                    liveRemoveCollectBusStationResult.postValue(
                        Pair(
                            false,
                            stationUid
                        )
                    )
                }
            }
        }

    }

    /**
     * Only the first entry of the search list is used, and only when its site_id is non-empty; a
     * JSON parse error is absorbed, and the failure callback posts nothing, so the previous
     * station info stays in place.
     */
    fun requestBusStationData(cityName: String, stationUid: String) {
        lastBusStationUid = stationUid
        ExbBusViewModel.requestBusStationByBusStationUid(
            cityName,
            stationUid,
            BusRequestCallback(
                { search: ExbBusStationSearch? ->
                    val info = search?.list?.getOrNull(0)
                    if (info != null && !TextUtils.isEmpty(info.site_id)) {
                        runCatching {
                            val busStationInfo = GsonUtils.fromJson(
                                info.data_json,
                                RealTimeBusStationInfo::class.java
                            )
                            liveRealTimeBusStationInfoResult.postValue(busStationInfo)
                        }
                    }
                },
                { _, _ ->
                }
            )
        )
    }

    /**
     * Each entry's data_json is decoded and cached in GlobalCache.busLineSimpleInfoMap under the
     * line's uid, replacing any older entry for that uid, before the whole list is posted.
     */
    fun requestBusLineData(cityName: String, busLineUidList: List<String>) {
        ExbBusViewModel.requestBusLineSearchByBusLineUid(
            cityName,
            busLineUidList,
            BusRequestCallback(
                { search: ExbBusLineSearch? ->
                    val realTimeBusLineResultList = search?.list?.map {
                        val busLineResult =
                            GsonUtils.fromJson(it.data_json, RealTimeBusLineResult::class.java)
                        GlobalCache.busLineSimpleInfoMap.put(
                            busLineResult.uid,
                            BusLineSimpleInfoBean(busLineResult)
                        )
                        busLineResult
                    }
                    // A null search result leaves the LiveData unchanged, but an empty list is
                    // still posted, which clears the lines shown.
                    realTimeBusLineResultList?.let {
                        liveRealTimeBusLineInfo.postValue(it)
                    }
                },
                { _, _ ->
                    // On failure, re-post the last known lines so observers refresh
                    liveRealTimeBusLineInfo.value?.let {
                        liveRealTimeBusLineInfo.postValue(liveRealTimeBusLineInfo.value)
                    }
                }
            )
        )
    }

}
