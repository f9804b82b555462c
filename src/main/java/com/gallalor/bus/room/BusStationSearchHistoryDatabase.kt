/*
 * Room database containing just the bus station search history table, at version 1.
 */
package com.gallalor.bus.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [BusStationSearchHistoryEntity::class],
    version = 1,
    exportSchema = true
)
abstract class BusStationSearchHistoryDatabase : RoomDatabase() {
    companion object {
        const val TABLE_NAME = "table_busstations_search_history"
    }

    abstract fun createDao(): BusStationSearchHistoryDao

    /**
     * createDao runs once, on the first read, and the instance is then reused.
     */
    val dao by lazy { createDao() }
}
