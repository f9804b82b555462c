/*
 * Room queries for the collected bus lines table, keyed by busLineUid: an insert that ignores
 * existing keys, a lookup, a full listing and deletes.
 */
package com.gallalor.bus.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CollectBusLineDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)//INGNORE:遇到冲突时则忽略
    fun save(vararg logs: CollectBusLineEntity): List<Long>

    /**
     * Returns a list, but busLineUid is the primary key, so the list holds zero or one row, and it
     * is empty when no row has that uid.
     */
    @Query("SELECT * FROM ${CollectBusLinesDatabase.TABLE_NAME} where busLineUid = :busLineUid")
    fun getData(busLineUid: String): List<CollectBusLineEntity>

    @Query("SELECT * FROM ${CollectBusLinesDatabase.TABLE_NAME}")
    fun getAllData(): List<CollectBusLineEntity>

    @Query("DELETE FROM ${CollectBusLinesDatabase.TABLE_NAME} where busLineUid = :busLineUid")
    fun deleteDataByUid(busLineUid: String)

    @Query("DELETE FROM ${CollectBusLinesDatabase.TABLE_NAME}")
    fun deleteAllData()
}
