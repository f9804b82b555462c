/*
 * Drives a bus line search screen. An empty keyword loads saved search history from the Room
 * database. Any other keyword queries lines in the city stored in MMKV and parses each result's
 * JSON into a BusLineSimpleInfoBean. Both paths end in handleData, which flags beans found in the
 * collect table and posts the list paired with whether a keyword was used. Collection and history
 * changes write the database on the IO dispatcher and report back through postValue.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ext.toBusLineInfoList
import com.gallalor.bus.ext.toBusLineSearchHistoryEntity
import com.gallalor.bus.ext.toCollectBusLineEntity
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.database.BusDatabaseHelper
import com.gallalor.bus.utils.BusMMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 公交路线搜索页面ViewModel
 *
 */
class BusLineSearchViewModel: BaseViewModel() {

    /** 公交列表数据 */
    val busLineListLiveData: MutableLiveData<Pair<Boolean, List<BusLineSimpleInfoBean>>> = MutableLiveData()

    /** 收藏操作结果 true-收藏 false-取消收藏 */
    val liveCollectionResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts its own IO coroutine, so callers do not wait for it. It runs one DAO lookup per item
     * and sets isCollection on the given beans in place before posting that same list.
     */
    fun handleData(hasKeyWord: Boolean, dataList : List<BusLineSimpleInfoBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            dataList.forEach { 
                val collectBusLineList = BusDatabaseHelper.collectBusLineDao.getData(it.lineUid)
                it.isCollection = collectBusLineList.isNotEmpty()
            }
            busLineListLiveData.postValue(hasKeyWord to dataList)
        }
    }

    /** 最后一次请求的关键字，请求结果的时候需要判断最后一次请求的关键字是否发生了变化 */
    private var lastKeyword = ""

    /** 请求公交列表数据的时候需要在Dispatcher.IO线程中请求和转换，在主线程进行发送 */
    fun requestBusLineData(keyword: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            if (keyword.isEmpty()) {
                // Resetting lastKeyword to empty makes any keyword reply still in flight discard
                // itself.
                lastKeyword = keyword
                val list = BusDatabaseHelper.busLineSearchHistoryDao.getAllData().toBusLineInfoList()
                handleData(false, list)
            } else {
                lastKeyword = keyword
                val cityName = BusMMKVUtils.cityName
                ExbBusViewModel.requestBusLineSearchByKeyword(cityName, keyword, BusRequestCallback(successCallback = {
                    if (lastKeyword != keyword) {
                        return@BusRequestCallback
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        val list = mutableListOf<BusLineSimpleInfoBean>()
                        it?.list?.forEach { busLineInfo ->
                            var busLineName = busLineInfo.bus_line_name
                            kotlin.runCatching {
                                // Keeps only the text before the first ASCII or full-width opening
                                // parenthesis. For example, "12(North)" becomes "12". If this
                                // throws, the full name stays.
                                busLineName = busLineInfo.bus_line_name.split(Regex("\\(|（")).first()
                            }
                            // Each result's data_json holds a serialized RealTimeBusLineResult,
                            // from which the bean is built.
                            val realTimeBusLineResult = GsonUtils.fromJson(busLineInfo.data_json, RealTimeBusLineResult::class.java)
                            val busLineSimpleInfoBean = BusLineSimpleInfoBean(realTimeBusLineResult)
                            busLineSimpleInfoBean.isRequested = true
                            busLineSimpleInfoBean.lineName = busLineName
                            list.add(busLineSimpleInfoBean)
                        }
                        handleData(true, list)
                    }
                }, failCallback = { _, _ ->
                    if (lastKeyword != keyword) {
                        return@BusRequestCallback
                    }
                    handleData(true, emptyList())
                }))
            }
        }
    }

    /**
     * 收藏一条数据
     */
    fun collection(item: BusLineSimpleInfoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // isCollection is read as the state to persist: true saves the line, false deletes it
            // by lineUid.
            if (item.isCollection) {
                BusDatabaseHelper.collectBusLineDao.save(item.toCollectBusLineEntity())
                liveCollectionResult.postValue(true)
            } else {
                BusDatabaseHelper.collectBusLineDao.deleteDataByUid(item.lineUid)
                liveCollectionResult.postValue(false)
            }
            // Posts the current time so every change is a new value for GlobalCache observers.
            GlobalCache.collectionChangeLiveData.postValue(System.currentTimeMillis())
        }
    }

    /**
     * 添加搜索历史数据
     */
    fun addHistory(item: BusLineSimpleInfoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            BusDatabaseHelper.busLineSearchHistoryDao.save(item.toBusLineSearchHistoryEntity())
        }
    }

    /**
     * 清除全部历史数据
     */
    fun deleteHistory(hasSearchKeyword: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            BusDatabaseHelper.busLineSearchHistoryDao.deleteAllData()
            // Only the list is emptied; the keyword flag passed by the caller is posted unchanged.
            busLineListLiveData.postValue(hasSearchKeyword to emptyList())
        }
    }
}
