/*
 * Mutable holder for one bus line's times, headway, terminal stations and optional arrival
 * estimate.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

data class BusLineInfoBean(
    var lineUid: String,
    var lineName: String,
    var startTime: String,
    var endTime: String,
    var headway: String,
    var busInfoBean: BusInfoBean? = null,
    var startStation: String = "",
    var endStation: String = "",
    var isRequested: Boolean = false
) {
    /**
     * These are body properties, so data-class equality, copy and toString ignore them.
     */
    var rawBusLineInfo: RealTimeBusLineResult? = null
    var cityName = ""
}
