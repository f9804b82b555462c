/*
 * Room queries for the collected bus stations table, keyed by busStationUid: an insert that skips
 * existing keys, a lookup, a full listing and deletes.
 */
package com.gallalor.bus.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CollectBusStationDao {

    /**
     * Saving a station that is already present keeps the stored row, including its busLineNames
     * and coordinates, and its id in the result is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)//INGNORE:遇到冲突时则忽略
    fun save(vararg logs: CollectBusStationEntity): List<Long>

    @Query("SELECT * FROM ${CollectBusStationsDatabase.TABLE_NAME} where busStationUid = :busStationUid")
    fun getData(busStationUid: String): List<CollectBusStationEntity>

    @Query("SELECT * FROM ${CollectBusStationsDatabase.TABLE_NAME}")
    fun getAllData(): List<CollectBusStationEntity>

    @Query("DELETE FROM ${CollectBusStationsDatabase.TABLE_NAME} where busStationUid = :busStationUid")
    fun deleteDataByUid(busStationUid: String)

    @Query("DELETE FROM ${CollectBusStationsDatabase.TABLE_NAME}")
    fun deleteAllData()
}
