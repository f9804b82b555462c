/*
 * Mutable holder whose fields start as empty strings, nulls and false until the caller fills them
 * in.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusDirectionInfo

/**
 * 站点详情页的一条线路（一个方向）
 */
class BusLineBean {
    var busLineUid: String = ""
    var busLineName: String = ""
    var busLineDirectionInfo: RealTimeBusDirectionInfo? = null
    var busLineSimpleInfo: BusLineSimpleInfoBean? = null
    var isRequested: Boolean = false
}
