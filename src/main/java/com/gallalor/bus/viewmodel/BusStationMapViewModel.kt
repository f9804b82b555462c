/*
 * Loads the bus stations near the location stored by BusMMKVUtils into dataLiveData for a map
 * screen. It skips the request when the stored coordinates equal those of the last successful
 * load.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallalor.bus.bean.ExbBusStationBean
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 地图相关
 */
class BusStationMapViewModel : BaseViewModel() {
    val dataLiveData = MutableLiveData<List<ExbBusStationBean>?>()

    private var lastLatitude = -1.0
    private var lastLongitude = -1.0

    fun requestNearbyBusStation(radius: String = "1000") {
        val (city, latitude, longitude) = BusMMKVUtils.getLocationInfo()
        // The remembered coordinates change only inside the success callback. After a failed
        // request, the same location is requested again on the next call. Until the first success,
        // the -1.0 start values are what gets compared.
        if (lastLongitude == longitude && lastLatitude == latitude) {
            return
        }
        val busRequestCallback = BusRequestCallback<ExbBusStationSearch>(successCallback = {
            dataLiveData.value = it?.list ?: emptyList()
            lastLatitude = latitude
            lastLongitude = longitude
        }, failCallback = { _, _ ->

        }
        )
        ExbBusViewModel.requestNearbyBusStation(city, latitude, longitude, radius, busRequestCallback)
    }

}
