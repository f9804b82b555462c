/*
 * Room row for one collected bus line, keyed by busLineUid, with its name, city, creation time and
 * raw result text tagged with its class name.
 */
package com.gallalor.bus.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

@Entity(tableName = CollectBusLinesDatabase.TABLE_NAME)
class CollectBusLineEntity() {
    @PrimaryKey
    var busLineUid: String = ""
    var busLineName: String = ""
    var cityName: String = ""

    @ColumnInfo(name = "createTime")
    var cTime: Long = System.currentTimeMillis()
    var rawDataClass: String = RealTimeBusLineResult::class.java.name
    var rawData: String = ""

    /**
     * cityName is not set here and stays empty unless assigned.
     */
    constructor(busLineUid: String, busLineName: String, rawData: String) : this() {
        this.busLineUid = busLineUid
        this.busLineName = busLineName
        this.rawData = rawData
    }
}
