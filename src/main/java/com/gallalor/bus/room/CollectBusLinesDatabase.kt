/*
 * Room database for the collected bus lines table alone, at version 1, where dao builds its DAO
 * once on first access and caches it.
 */
package com.gallalor.bus.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CollectBusLineEntity::class], version = 1, exportSchema = true)
abstract class CollectBusLinesDatabase : RoomDatabase() {
    companion object {
        const val TABLE_NAME = "table_collect_busLines"
    }

    abstract fun createDao(): CollectBusLineDao

    val dao by lazy { createDao() }
}
