/*
 * Loads the saved bus lines from the database on the IO dispatcher and publishes them through
 * dataLiveData on the main thread. Each record's stored JSON is parsed into a
 * RealTimeBusLineResult, which supplies the first and last station names. After the list is set,
 * requestBusLineDetail sends one detail request per line. Each accepted reply goes out on its own
 * through busLineInfoLiveData, so observers get one update per line instead of a merged list.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.database.BusDatabaseHelper
import com.gallalor.bus.utils.BusMMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 公交路线收藏
 */
class BusMyLineCollectionViewModel: BaseViewModel() {
    /**
     * Holds the saved lines, and requestBusLineDetail reads it as its input.
     */
    val dataLiveData = MutableLiveData<List<BusLineInfoBean>>()
    /**
     * Receives one value per detail reply, so each reply overwrites the one before it.
     */
    val busLineInfoLiveData = MutableLiveData<BusLineSimpleInfoBean>()

    /**
     * 从数据库获取收藏的公交路线
     */
    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            val busLineUidList = arrayListOf<String>()
            val dataList = arrayListOf<BusLineInfoBean>()
            val allData = BusDatabaseHelper.collectBusLineDao.getAllData()
            allData.forEach {
                busLineUidList.add(it.busLineUid)

                val lineInfoBean = GsonUtils.fromJson(it.rawData, RealTimeBusLineResult::class.java)
                // If the station list is empty, both the start and the end station become an empty
                // string.
                val fromStation = lineInfoBean.realTimeBusLineStationInfo.firstOrNull()?.stationName ?: ""
                val endStation = lineInfoBean.realTimeBusLineStationInfo.lastOrNull()?.stationName ?: ""
                val bean = BusLineInfoBean(it.busLineUid, it.busLineName, "", "", "",
                    startStation = fromStation, endStation = endStation)
                bean.rawBusLineInfo = lineInfoBean
                bean.cityName = it.cityName
                dataList.add(bean)
            }

            // The list must be set on the main thread before requestBusLineDetail runs, because
            // that method reads dataLiveData.value.
            withContext(Dispatchers.Main) {
                dataLiveData.value = dataList
                requestBusLineDetail()
            }
        }
    }

    /**
     * 获取公交信息
     */
    fun requestBusLineDetail() {
        // The value is null until requestData has published, so calling this earlier sends no
        // requests.
        val dataList = dataLiveData.value ?: return
        // One callback serves every line, and replies may come back in any order.
        val callback = BusRequestCallback<ExbBusLineDetail>({
            it?.detail?.let { data ->
                if (TextUtils.isEmpty(data.bus_line_uid)) {
                    return@let
                }
                val lineInfoBean = GsonUtils.fromJson(data.data_json, RealTimeBusLineResult::class.java)
                val busLineInfo = BusLineSimpleInfoBean(lineInfoBean)
                busLineInfo.lineUid = lineInfoBean.uid
                busLineInfoLiveData.value = busLineInfo
            }
        }, { _, msg -> })

        val curCity = BusMMKVUtils.cityName

        dataList.forEach {
            // A record with a blank city uses the current city from BusMMKVUtils instead. For
            // example, a cityName of "" sends the request for BusMMKVUtils.cityName.
            ExbBusViewModel.requestBusLineDetail(if (it.cityName.isBlank()) curCity else it.cityName, it.lineUid, callback)
        }
    }
}
