/*
 * Process-wide holders shared across screens: a thread-safe map of line info beans, and LiveData
 * used as change signals for location and collections.
 */
package com.gallalor.bus.ext

import androidx.lifecycle.MutableLiveData
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import java.util.concurrent.ConcurrentHashMap

object GlobalCache {
    //线路基本信息缓存
    val busLineSimpleInfoMap: ConcurrentHashMap<String, BusLineSimpleInfoBean> by lazy { ConcurrentHashMap<String, BusLineSimpleInfoBean>() }

    //定位更新LiveData
    val locationChangeLiveData = MutableLiveData(true)

    //收藏更新LiveData
    val collectionChangeLiveData = MutableLiveData(System.currentTimeMillis())

    //站点收藏更新LiveData
    val stationCollectionChangeLiveData = MutableLiveData(System.currentTimeMillis())
}
