/*
 * Room row for one searched bus station, keyed by busStationUid, holding its coordinates, city,
 * description, creation time and raw result text plus that text's class name.
 */
package com.gallalor.bus.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

@Entity(tableName = BusStationSearchHistoryDatabase.TABLE_NAME)
class BusStationSearchHistoryEntity() {
    /**
     * lat and lng stay 0.0 unless assigned, because the constructor does not take them, and desc
     * likewise stays empty.
     */
    var lat = 0.0
    var lng = 0.0

    @PrimaryKey
    var busStationUid: String = ""
    var busStationName: String = ""
    var cityName: String = ""
    var desc = ""

    @ColumnInfo(name = "createTime")
    var cTime: Long = System.currentTimeMillis()
    var rawDataClass: String = RealTimeBusLineResult::class.java.name
    var rawData: String = ""

    constructor(cityName: String, busStationUid: String, busStationName: String, rawData: String) : this() {
        this.cityName = cityName
        this.busStationUid = busStationUid
        this.busStationName = busStationName
        this.rawData = rawData
    }
}
