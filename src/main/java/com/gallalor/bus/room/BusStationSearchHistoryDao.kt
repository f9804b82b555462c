/*
 * Room queries for the bus station search history table, keyed by busStationUid: an insert that
 * skips existing keys, a lookup, a newest-first listing and deletes.
 */
package com.gallalor.bus.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BusStationSearchHistoryDao {

    /**
     * Saving an existing busStationUid again does not refresh createTime, so the entry keeps its
     * old place in getAllData, and its returned id is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)//INGNORE:遇到冲突时则忽略
    fun save(vararg logs: BusStationSearchHistoryEntity): List<Long>

    @Query("SELECT * FROM ${BusStationSearchHistoryDatabase.TABLE_NAME} where busStationUid = :busStationUid")
    fun getData(busStationUid: String): BusStationSearchHistoryEntity?

    @Query("SELECT * FROM ${BusStationSearchHistoryDatabase.TABLE_NAME} ORDER BY createTime DESC")
    fun getAllData(): List<BusStationSearchHistoryEntity>

    @Query("DELETE FROM ${BusStationSearchHistoryDatabase.TABLE_NAME} where busStationUid = :busStationUid")
    fun deleteDataByUid(busStationUid: String)

    @Query("DELETE FROM ${BusStationSearchHistoryDatabase.TABLE_NAME}")
    fun deleteAllData()
}
