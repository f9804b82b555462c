/*
 * Lightweight bus line record, built either from a realtime line result or from plain values, with
 * string fields defaulting to empty rather than null.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

class BusLineSimpleInfoBean {
    var isCollection:Boolean = false
    var cityName:String = ""
    var startStation:String = ""
    var endStation:String = ""
    var lineUid:String = ""
    var lineName:String = ""
    var rawBusLineInfo:RealTimeBusLineResult? = null
    var isRequested = false
    /**
     * A null uid or name becomes an empty string, and the raw result is stored.
     */
    constructor(rawBusLineInfo: RealTimeBusLineResult) {
        lineUid = rawBusLineInfo.uid ?: ""
        lineName = rawBusLineInfo.busLineName ?: ""
        // Any exception while reading the station list is swallowed, so both stations may stay
        // empty, or only the start may be set.
        runCatching {
            //从结果中获取始发站和终点站
            startStation = rawBusLineInfo.realTimeBusLineStationInfo.firstOrNull()?.stationName ?: ""
            endStation = rawBusLineInfo.realTimeBusLineStationInfo.lastOrNull()?.stationName ?: ""
        }
        this.rawBusLineInfo = rawBusLineInfo
    }
    /**
     * Leaves rawBusLineInfo null and isCollection false.
     */
    constructor(
        lineUid: String,
        lineName: String,
        startStation: String,
        endStation: String,
        isRequested: Boolean = false
    ) {
        this.lineUid = lineUid
        this.lineName = lineName
        this.startStation = startStation
        this.endStation = endStation
        this.rawBusLineInfo = null
        this.isRequested = isRequested
    }
}
