/*
 * Plain mutable holder; strings default to empty and coordinates to 0.0 until set.
 */
package com.gallalor.bus.bean

/**
 * 站点信息，打开站点详情页时传入
 */
class BusStationBean {
    var cityName: String? = ""
    var stationUid: String? = ""
    var stationName: String? = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var site_name_list: String? = ""
}
