/*
 * The client is created and started when the object is first touched, so just reading
 * bdLocationLiveData starts locating. After stop() nothing here restarts it, because start() runs
 * only in the initializer.
 */
package com.gallalor.bus.bd

import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.Utils

/**
 * 定时定位
 * Starts locating every SCAN_SPAN ms on first use and keeps the last good fix in
 * bdLocationLiveData until stop().
 */
object BDTimingLocationSdkHelper {

    /**
     * 10_000 ms, so one fix every 10 s.
     */
    private const val SCAN_SPAN = 10_000

    val bdLocationLiveData = MutableLiveData<BDLocation?>()

    private val locationClient = LocationClient(Utils.getApp()).apply {
        setLocOption(LocationClientOption().apply {
            setCoorType("bd09ll")
            setIsNeedAddress(true)
            setScanSpan(SCAN_SPAN)
        })
        registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                if (location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeNetWorkLocation) {
                    // Failed fixes leave the previous value in place, so observers keep seeing the
                    // last good location.
                    bdLocationLiveData.value = location
                }
            }
        })
        start()
    }

    fun stop() {
        locationClient.stop()
    }
}
