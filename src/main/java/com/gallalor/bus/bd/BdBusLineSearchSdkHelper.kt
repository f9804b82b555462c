/*
 * Wraps a keyword line search behind an on/off switch: init turns it on, and searchInCity sends
 * the request through ExbBusViewModel. The callback parses each item's data_json into a
 * RealTimeBusLineResult and passes the list to the current listener.
 */
package com.gallalor.bus.bd

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.viewmodel.ExbBusViewModel

/**
 * 公交线路检索
 * Looks up the lines of a city matching a keyword and hands them to the listener on the main
 * thread; answers arriving after destroy() are dropped.
 */
object BdBusLineSearchSdkHelper {

    fun interface OnBusLineListener {
        fun onBusLineResult(lines: List<RealTimeBusLineResult>)
    }

    private var listener: OnBusLineListener? = null
    private var active = false

    fun init() {
        active = true
    }

    fun setOnBusLineListener(listener: OnBusLineListener?) {
        this.listener = listener
    }

    fun searchInCity(cityName: String, keyword: String) {
        // Blank keywords, and calls made before init or after destroy, send no request.
        if (!active || keyword.isBlank()) return
        ExbBusViewModel.requestBusLineSearchByKeyword(cityName, keyword, BusRequestCallback({ data: ExbBusLineSearch? ->
            if (!active) return@BusRequestCallback
            val lines = data?.list?.mapNotNull {
                // An item whose JSON fails to parse is skipped instead of failing the whole list.
                // A null answer gives an empty list, so the listener still hears back.
                runCatching { GsonUtils.fromJson(it.data_json, RealTimeBusLineResult::class.java) }.getOrNull()
            } ?: emptyList()
            listener?.onBusLineResult(lines)
        }))
    }

    fun destroy() {
        active = false
        listener = null
    }
}
