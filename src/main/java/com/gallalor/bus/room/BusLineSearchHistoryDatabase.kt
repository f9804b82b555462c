/*
 * Room database holding only the bus line search history table, at version 1.
 */
package com.gallalor.bus.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BusLineSearchHistoryEntity::class], version = 1, exportSchema = true)
abstract class BusLineSearchHistoryDatabase : RoomDatabase() {
    companion object {
        const val TABLE_NAME = "table_buslines_search_history"
    }

    abstract fun createDao(): BusLineSearchHistoryDao

    /**
     * Calls createDao once, on first access, and then reuses that instance.
     */
    val dao by lazy { createDao() }
}
