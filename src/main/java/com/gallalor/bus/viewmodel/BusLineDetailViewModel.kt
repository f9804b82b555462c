/*
 * Holds the state of a bus line detail screen and its favourite (collect) actions.
 * requestBusLineData asks ExbBusViewModel for a line's detail by uid, parses the returned JSON
 * into a RealTimeBusLineResult, caches a summary in GlobalCache and posts the result to
 * liveRealTimeBusLineResult. Adding or removing a favourite writes through CollectBusLineDao on
 * the IO dispatcher and posts a success or failure Pair. On success it also posts a fresh
 * timestamp to GlobalCache.collectionChangeLiveData so other observers can react. The
 * isCollectRunning flag keeps only one favourite write in flight at a time.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.CollectBusLineDao
import com.gallalor.bus.room.CollectBusLineEntity
import com.gallalor.bus.room.database.BusDatabaseHelper
import com.gallalor.bus.utils.BusMMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusLineDetailViewModel : BaseViewModel() {

    /**
     * 公交线路名称
     */
    val busLineName = MutableLiveData("")

    /**
     * 首班车时间
     */
    val firstBusTime = MutableLiveData("")

    /**
     * 票价
     */
    val busFare = MutableLiveData("")

    /**
     * 附近公交站
     */
    val nearBusStation = MutableLiveData("")

    /**
     * 实时公交线路结果
     */
    val liveRealTimeBusLineResult = MutableLiveData<RealTimeBusLineResult>()

    /**
     * When blank, the one-argument requestBusLineData uses BusMMKVUtils.cityName instead.
     */
    var cityName = ""
    /**
     * Set as soon as a request with a non-empty uid starts, before any response arrives.
     */
    var lastBusLineUid = ""
    /**
     * While true, addCollectBusLine and removeCollectBusLine return at once. Both the success and
     * failure branches reset it, so a finished write always frees the next one.
     */
    private var isCollectRunning = false

    private val dao: CollectBusLineDao by lazy {
        BusDatabaseHelper.collectBusLineDao
    }

    val liveAddCollectBusLineResult = MutableLiveData<Pair<Boolean, RealTimeBusLineResult>>()
    val liveRemoveCollectBusLineResult = MutableLiveData<Pair<Boolean, RealTimeBusLineResult>>()

    /**
     * 查询该路线是否收藏
     */
    suspend fun hasCollect(busLineUid: String): Boolean {
        var isCollect = false
        withContext(Dispatchers.IO) {
            // Any exception from the query is swallowed, so a failed lookup reports the line as
            // not collected.
            runCatching {
                isCollect = dao.getData(busLineUid).isNotEmpty()
            }
        }
        return isCollect
    }

    /**
     * 收藏
     */
    fun addCollectBusLine(busLineName: String, rtbBusLineResult: RealTimeBusLineResult) {
        // A second tap while a save or delete is pending is dropped, not queued.
        if (isCollectRunning) return
        isCollectRunning = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    dao.save(CollectBusLineEntity().apply {
                        this.busLineUid = rtbBusLineResult.uid
                        this.busLineName = busLineName
                        // The whole result is stored as JSON alongside its uid and name.
                        rawData = GsonUtils.toJson(rtbBusLineResult)
                    })
                    // A new timestamp differs on each call, so observers of the shared LiveData
                    // always receive a changed value.
                    GlobalCache.collectionChangeLiveData.postValue(System.currentTimeMillis())
                    isCollectRunning = false
                    // postValue is used because this runs on an IO thread. The Pair carries the
                    // result so observers know which line the outcome belongs to.
                    liveAddCollectBusLineResult.postValue(Pair(true, rtbBusLineResult))
                }.onFailure {
                    isCollectRunning = false
                    liveAddCollectBusLineResult.postValue(Pair(false, rtbBusLineResult))
                }
            }
        }
    }

    /**
     * 删除收藏
     */
    fun removeCollectBusLine(rtbBusLineResult: RealTimeBusLineResult) {
        if (isCollectRunning) return
        isCollectRunning = true
        val collectUid = rtbBusLineResult.uid

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    // Deletes every row matching the uid captured before the coroutine started.
                    dao.deleteDataByUid(collectUid)
                    isCollectRunning = false
                    liveRemoveCollectBusLineResult.postValue(Pair(true, rtbBusLineResult))
                    GlobalCache.collectionChangeLiveData.postValue(System.currentTimeMillis())
                }.onFailure {
                    isCollectRunning = false
                    liveRemoveCollectBusLineResult.postValue(Pair(false, rtbBusLineResult))
                }
            }
        }
    }

    /**
     * 请求/刷新公交线路详情
     * 通过公交线路UID获取实时公交车的位置信息
     */
    fun requestBusLineData(busLineUid: String) {
        // The local shadows the property. For example, with the property left at "" the saved city
        // is used.
        val cityName = if (cityName.isBlank()) BusMMKVUtils.cityName else cityName
        requestBusLineData(cityName, busLineUid)
    }

    /**
     * 请求/刷新公交线路详情
     * 通过公交线路UID获取实时公交车的位置信息
     */
    fun requestBusLineData(cityName: String, busLineUid: String) {
        // For an empty uid nothing is requested and lastBusLineUid keeps its previous value.
        if (TextUtils.isEmpty(busLineUid)) {
            return
        }
        lastBusLineUid = busLineUid
        // A null response, a missing detail or an empty bus_line_uid is silently ignored.
        // Otherwise data_json is parsed, cached in busLineSimpleInfoMap under the parsed uid, and
        // posted. Failures post nothing.
        ExbBusViewModel.requestBusLineDetail(cityName, busLineUid,
            BusRequestCallback(
                successCallback = { response ->
                    if (response == null) return@BusRequestCallback
                    val busLine = response.detail
                    if (busLine == null || TextUtils.isEmpty(busLine.bus_line_uid)) return@BusRequestCallback
                    val busLineResult =
                        GsonUtils.fromJson(busLine.data_json, RealTimeBusLineResult::class.java)
                    val busLineSimpleInfoBean = BusLineSimpleInfoBean(busLineResult)
                    GlobalCache.busLineSimpleInfoMap[busLineResult.uid] =
                        busLineSimpleInfoBean
                    liveRealTimeBusLineResult.postValue(busLineResult)
                },
                failCallback = { _, _ ->

                }))
    }
}
