/*
 * Polls real-time bus data for every transit step of a route. Every five seconds, each step's
 * start coordinate is reverse-geocoded to a city, and then the line detail is requested for that
 * city and the step's line uid. Each parsed result is cached in GlobalCache.busLineSimpleInfoMap
 * and emitted through liveRealTimeBusLineResult as the line uid, the result and the city. Starting
 * a new poll cancels the old one, so only one loop is active, and the loop stops when
 * viewModelScope is cancelled.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusPlanDetailViewModel : BaseViewModel() {
    /**
     * Handle of the active polling loop; each call to requestBusLineDataList replaces it.
     */
    var jobRefresh: Job? = null
    val busLineName = MutableLiveData<String>("")
    //<lineUid, RealTimeBusLineResult, cityName>
    val liveRealTimeBusLineResult = MutableLiveData<Triple<String, RealTimeBusLineResult?, String>>()

    /**
     * 开启定时刷新，每5秒获取一次实时公交数据
     */
    fun requestBusLineDataList(transitStepList: List<MassTransitRouteLine.TransitStep?>?) {
        // Cancelling first prevents two loops from sending duplicate requests for the same route.
        jobRefresh?.cancel()
        jobRefresh = viewModelScope.launch {
            // Runs until the job is cancelled. The delay is where cancellation takes effect.
            while (true) {
                // A null list or null steps send nothing, but the loop still waits. For example,
                // three steps with one null give two geocode requests every five seconds.
                transitStepList?.forEach {
                    if (it != null) {
                        // Requests are asynchronous, so the five-second wait counts from when they
                        // are sent, not from when replies arrive.
                        requestBusLineData(it.startLocation, it.busInfo.lineUid)
                    }
                }
                delay(5 * 1000)
            }
        }
    }

    /**
     * 1.获取坐标所在城市
     * 2.获取公交信息
     */
    fun requestBusLineData(latLng: LatLng, busLineUid: String) {
        // A new GeoCoder is made for each request and destroyed in its reverse-geocode callback.
        val mGeoCoder = GeoCoder.newInstance()
        mGeoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                // A null result skips the line request for this step on this tick.
                if (reverseGeoCodeResult != null) {
                    val addressDetail = reverseGeoCodeResult.addressDetail
                    // If the city is missing, an empty city name is sent with the request.
                    val city = addressDetail?.city ?: ""
                    requestBusLineData(city, busLineUid)
                }
                // Destroyed whether or not a result arrived, so each coder serves one reply only.
                mGeoCoder.destroy()
            }
        })

        val option = ReverseGeoCodeOption()
        // 位置坐标
        option.location(latLng)
        // 使用新一代进行反编
        option.newVersion(1)
        mGeoCoder.reverseGeoCode(option)
    }

    /**
     * 获取公交信息
     */
    fun requestBusLineData(cityName: String, busLineUid: String) {
        ExbBusViewModel.requestBusLineDetail(cityName, busLineUid, BusRequestCallback<ExbBusLineDetail>({
            it?.detail?.let { data ->
                if (TextUtils.isEmpty(data.bus_line_uid)) {
                    return@let
                }
                val lineInfoBean = GsonUtils.fromJson(data.data_json, RealTimeBusLineResult::class.java)
                val busLineInfo = BusLineSimpleInfoBean(lineInfoBean)
                // The cache key and the uid in the emitted Triple both come from the parsed JSON,
                // not from the requested busLineUid. A null uid becomes an empty string in the
                // Triple.
                GlobalCache.busLineSimpleInfoMap.put(lineInfoBean.uid, busLineInfo)
                // Replies arrive on the main thread; setting the value hands each line's update to
                // the observer, where posts made close together would keep only the last.
                liveRealTimeBusLineResult.value = Triple(lineInfoBean.uid ?: "", lineInfoBean, cityName)
            }
        }, { _, _ -> }))
    }
}
