/*
 * Backs a bus-stop search screen. An empty keyword loads saved search history from the database,
 * while a non-empty keyword calls the remote search for a city; both paths hand their list to
 * handleData. handleData marks each stop as collected or not by looking up its site id in the
 * collection table, then posts the list paired with a flag saying whether it came from a keyword
 * search. addHistory, collection and deleteHistory write to the history and collection tables on
 * the IO dispatcher and report through LiveData with postValue. All work is launched in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallalor.bus.bean.BusStationSimpleInfoBean
import com.gallalor.bus.bean.ExbBusStationBean
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.BusStationSearchHistoryEntity
import com.gallalor.bus.room.CollectBusStationEntity
import com.gallalor.bus.room.database.BusDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusStationSearchViewModel : BaseViewModel() {
    /**
     * 站点收藏状态
     */
    val liveCollectionResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Copies the stop's fields into a new history row and saves it off the main thread. Missing
     * strings are stored as empty strings, and missing or unparseable coordinates are stored as
     * 0.0, so a lat of "abc" is saved as 0.0.
     */
    fun addHistory(item: BusStationSimpleInfoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val bean = BusStationSearchHistoryEntity()
            bean.cityName = item.bean?.city.orEmpty()
            bean.busStationUid = item.bean?.site_id.orEmpty()
            bean.busStationName = item.bean?.site_name.orEmpty()
            bean.rawData = item.bean?.data_json.orEmpty()
            bean.desc = item.bean?.site_name_list.orEmpty()
            bean.lat = item.bean?.lat?.toDoubleOrNull() ?: 0.0
            bean.lng = item.bean?.lng?.toDoubleOrNull() ?: 0.0
            BusDatabaseHelper.busStationSearchHistoryDao.save(bean)
        }
    }

    /**
     * Acts on the isCollection flag the caller has already set on item. True saves a collection
     * row built like a history row, with the line names going into busLineNames; false deletes
     * rows by site id. Either way, the resulting state is posted to liveCollectionResult.
     */
    fun collection(item: BusStationSimpleInfoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (item.isCollection) {
                //保存到收藏表里
                val collectBus = CollectBusStationEntity()
                collectBus.busLineNames = item.bean?.site_name_list.orEmpty()
                collectBus.cityName = item.bean?.city.orEmpty()
                collectBus.busStationUid = item.bean?.site_id.orEmpty()
                collectBus.busStationName = item.bean?.site_name.orEmpty()
                collectBus.rawData = item.bean?.data_json.orEmpty()
                collectBus.lat = item.bean?.lat?.toDoubleOrNull() ?: 0.0
                collectBus.lng = item.bean?.lng?.toDoubleOrNull() ?: 0.0
                BusDatabaseHelper.collectBusStationDao.save(collectBus)
                liveCollectionResult.postValue(true)
            } else {
                //从收藏表里删除
                BusDatabaseHelper.collectBusStationDao.deleteDataByUid(item.bean?.site_id.orEmpty())
                liveCollectionResult.postValue(false)
            }
        }
    }

    /**
     * The first value is true for keyword results and false for history, so observers can tell an
     * empty search result apart from an empty history.
     */
    val busStationListLiveData: MutableLiveData<Pair<Boolean, List<BusStationSimpleInfoBean>>> =
        MutableLiveData()

    /**
     * Sets isCollection in place on the beans passed in, so the posted list is the caller's own
     * list object. The DAO lookups run on IO, one query per stop.
     */
    fun handleData(hasKeyWord: Boolean, dataList: List<BusStationSimpleInfoBean>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dataList.forEach {
                    //判断站点有没有被收藏
                    it.isCollection =
                        BusDatabaseHelper.collectBusStationDao.getData(it.bean?.site_id.orEmpty())
                            .isNotEmpty()
                }
            }
            // Runs only after every lookup has finished, so observers never see a partly marked
            // list.
            busStationListLiveData.postValue(hasKeyWord to dataList)
        }
    }

    /**
     * cityName is used only for the keyword search; the history branch returns rows from every
     * city.
     */
    fun requestBusStationData(keyword: String = "", cityName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (keyword.isEmpty()) {
                //显示搜索历史记录
                val busStationHistoryList = BusDatabaseHelper.busStationSearchHistoryDao.getAllData()
                // The capacity of 10 is only a sizing hint, and the list grows past it when there
                // are more rows.
                val busStationBeanList = ArrayList<BusStationSimpleInfoBean>(10)
                busStationHistoryList.forEach {
                    val busStationBean = ExbBusStationBean()
                    busStationBean.city = it.cityName
                    // Coordinates are turned back into strings with Double.toString, so a stored
                    // 0.0 comes back as "0.0".
                    busStationBean.lat = it.lat.toString()
                    busStationBean.lng = it.lng.toString()
                    busStationBean.site_name = it.busStationName
                    busStationBean.site_id = it.busStationUid
                    busStationBean.site_name_list = it.desc
                    busStationBean.data_json = it.rawData
                    busStationBeanList.add(BusStationSimpleInfoBean(busStationBean))
                }
                handleData(false, busStationBeanList)
            } else {
                //按关键字在指定城市搜索站点
                ExbBusViewModel.requestBusStationSearchByKeyword(cityName,
                                                                 keyword,
                                                                 "1",
                                                                 "20",
                                                                 BusRequestCallback(successCallback = { busStationSearch ->
                                                                     val busStationBeanList =
                                                                         ArrayList<BusStationSimpleInfoBean>()
                                                                     busStationSearch?.list?.forEach {
                                                                         // A null response or a null list gives an empty
                                                                         // list, which is still posted as a keyword result.
                                                                         busStationBeanList.add(
                                                                             BusStationSimpleInfoBean(
                                                                                 it))
                                                                     }
                                                                     handleData(true,
                                                                                busStationBeanList)
                                                                 }, failCallback = { _, _ ->
                                                                     //搜索失败当做没搜到处理
                                                                     handleData(true, emptyList())
                                                                 }))
            }

        }
    }

    /**
     * Clears every history row whatever hasSearchKeyword is. The flag only labels the empty list
     * that is posted, which replaces the list observers were showing.
     */
    fun deleteHistory(hasSearchKeyword: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            BusDatabaseHelper.busStationSearchHistoryDao.deleteAllData()
            busStationListLiveData.postValue(hasSearchKeyword to emptyList())
        }
    }
}
