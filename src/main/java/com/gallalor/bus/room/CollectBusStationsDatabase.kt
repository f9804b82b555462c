/*
 * Room database for the collected bus stations table only, at version 1, where dao creates the DAO
 * on first use and reuses it.
 */
package com.gallalor.bus.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CollectBusStationEntity::class], version = 1, exportSchema = true)
abstract class CollectBusStationsDatabase : RoomDatabase() {
    companion object {
        const val TABLE_NAME = "table_collect_busStations"
    }

    abstract fun createDao(): CollectBusStationDao

    val dao by lazy { createDao() }
}
