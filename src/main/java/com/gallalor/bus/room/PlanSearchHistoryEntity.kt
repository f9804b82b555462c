/*
 * Room row for one route plan search: the start and end keywords and coordinates, keyed by the
 * creation time in milliseconds.
 */
package com.gallalor.bus.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 路线规划查找历史记录
 */

@Entity(tableName = PlanSearchHistoryDatabase.TABLE_NAME)
class PlanSearchHistoryEntity() {

    /**
     * Entries made in the same millisecond collide on this key, and the ignoring insert keeps only
     * the first one.
     */
    @PrimaryKey
    var time = System.currentTimeMillis()
    var startKeyword: String = ""
    var endKeyword: String = ""
    var startLon = 0.0
    var startLat = 0.0
    var endLon = 0.0
    var endLat = 0.0

    /**
     * Each point takes longitude before latitude.
     */
    constructor(
        startKeyword: String,
        startLon: Double,
        startLat: Double,
        endKeyword: String,
        endLon: Double,
        endLat: Double
    ) : this() {
        this.startKeyword = startKeyword
        this.startLon = startLon
        this.startLat = startLat
        this.endKeyword = endKeyword
        this.endLon = endLon
        this.endLat = endLat
    }
}
