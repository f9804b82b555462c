/*
 * Room database holding only the route plan search history table, at version 1, where dao calls
 * createDao once, on first access.
 */
package com.gallalor.bus.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PlanSearchHistoryEntity::class], version = 1, exportSchema = true)
abstract class PlanSearchHistoryDatabase : RoomDatabase() {
    companion object {
        const val TABLE_NAME = "table_plan_search_history1"
    }

    abstract fun createDao(): PlanSearchHistoryDao

    val dao by lazy { createDao() }
}
