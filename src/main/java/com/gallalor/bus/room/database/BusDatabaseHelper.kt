/*
 * Provides the bus module's Room DAOs, each built lazily on first access. Each property calls
 * getDatabase with its own name and database class. getDatabase reuses an instance already stored
 * in the shared DatabaseManager.dbMap, or otherwise builds one with DatabaseManager's application
 * context, creation callback and migrations and stores it there. The lazy delegate keeps the
 * resulting dao for later reads.
 */
package com.gallalor.bus.room.database

import androidx.room.Room
import androidx.room.RoomDatabase

import com.gallalor.bus.room.BusLineSearchHistoryDao
import com.gallalor.bus.room.BusLineSearchHistoryDatabase
import com.gallalor.bus.room.BusStationSearchHistoryDao
import com.gallalor.bus.room.BusStationSearchHistoryDatabase
import com.gallalor.bus.room.CollectBusLineDao
import com.gallalor.bus.room.CollectBusLinesDatabase
import com.gallalor.bus.room.CollectBusStationDao
import com.gallalor.bus.room.CollectBusStationsDatabase
import com.gallalor.bus.room.PlanSearchHistoryDao
import com.gallalor.bus.room.PlanSearchHistoryDatabase
import com.garrilix.common.room.DatabaseManager

object BusDatabaseHelper {

    // Returns the database cached in DatabaseManager under this name, building and caching it if absent.
    private fun <T : RoomDatabase> getDatabase(name: String, clazz: Class<T>): T {
        // Class.cast returns null when the map has no entry for this name, and throws
        // ClassCastException if a different database type was stored under it.
        val cached: T? = clazz.cast(DatabaseManager.dbMap[name])
        if (cached != null) {
            return cached
        }
        // The build and the store both happen while holding DatabaseManager's monitor.
        synchronized(DatabaseManager) {
            val database = Room.databaseBuilder(
                DatabaseManager.application.applicationContext,
                clazz,
                name
            ).addCallback(DatabaseManager.CreatedCallBack)
                .addMigrations(*DatabaseManager.MIGRATIONS)
                .build()
            // Storing the instance by name lets later calls with the same name return it from the
            // cache.
            DatabaseManager.dbMap[name] = database
            return database
        }
    }

    /**
     * Each property passes a different name, so each DAO is backed by its own database file.
     */
    val planSearchHistoryDao: PlanSearchHistoryDao by lazy {
        getDatabase(
            "table_plan_search_history1",
            PlanSearchHistoryDatabase::class.java
        ).dao
    }
    val collectBusStationDao: CollectBusStationDao by lazy {
        getDatabase(
            "table_collect_busStations",
            CollectBusStationsDatabase::class.java
        ).dao
    }
    val busStationSearchHistoryDao: BusStationSearchHistoryDao by lazy {
        getDatabase(
            "table_busstations_search_history",
            BusStationSearchHistoryDatabase::class.java
        ).dao
    }

    val busLineSearchHistoryDao: BusLineSearchHistoryDao by lazy {
        getDatabase(
            "table_buslines_search_history",
            BusLineSearchHistoryDatabase::class.java
        ).dao
    }

    val collectBusLineDao: CollectBusLineDao by lazy {
        getDatabase(
            "table_collect_busLines",
            CollectBusLinesDatabase::class.java
        ).dao
    }
}
