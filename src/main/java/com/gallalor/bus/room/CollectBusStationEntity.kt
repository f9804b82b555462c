/*
 * Room row for one collected bus station, keyed by busStationUid, with its name, serving lines,
 * city, coordinates, creation time and raw info plus that info's class name.
 */
package com.gallalor.bus.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo

@Entity(tableName = CollectBusStationsDatabase.TABLE_NAME)
class CollectBusStationEntity() {
    @PrimaryKey
    var busStationUid: String = ""
    var busStationName: String = ""

    //公交名称 110,212等
    var busLineNames: String = ""
    var cityName: String = ""

    @ColumnInfo(name = "createTime")
    var cTime: Long = System.currentTimeMillis()
    /**
     * Defaults to the fully qualified RealTimeBusStationInfo name, and nothing here changes it.
     */
    var rawDataClass: String = RealTimeBusStationInfo::class.java.name
    var rawData: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0

    /**
     * The arguments run line names, city, uid, name, lat, lng, raw data, and the two adjacent
     * Doubles can be swapped without a compile error.
     */
    constructor(
        busLineNames: String,
        cityName: String,
        busStationUid: String,
        busStationName: String,
        lat: Double,
        lng: Double,
        rawData: String
    ) : this() {
        this.lat = lat
        this.lng = lng
        this.busLineNames = busLineNames
        this.cityName = cityName
        this.busStationUid = busStationUid
        this.busStationName = busStationName
        this.rawData = rawData
    }
}
