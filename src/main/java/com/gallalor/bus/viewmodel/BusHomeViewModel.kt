/*
 * Holds weather state for the bus home screen: requestWeather queries BusRequest with the first
 * element of the stored location pair and publishes the response's weather into weatherLiveData.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallalor.bus.ext.WeatherBean
import com.gallalor.bus.ext.WeatherResp
import com.gallalor.bus.net.BusRequest
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusHomeViewModel : BaseViewModel() {
    private val busRequest by lazy { BusRequest() }

    val weatherLiveData = MutableLiveData<WeatherBean>()

    fun requestWeather() {
        // A null response sets the LiveData to null; failures are ignored, leaving the last value
        // in place.
        val callback = BusRequestCallback<WeatherResp>(
            successCallback = {
                weatherLiveData.value = it?.weather
            },
            failCallback = { _, _ ->

            },
        )

        busRequest.requestWeather(BusMMKVUtils.getLocationInfo().first, callback)
    }
}
