/*
 * Room queries for the bus line search history table: an insert that skips existing busLineUid
 * keys, a lookup, a full read and two deletes.
 */
package com.gallalor.bus.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BusLineSearchHistoryDao {

    /**
     * A duplicate busLineUid leaves the stored row and its createTime unchanged, and its entry in
     * the returned id list is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)//INGNORE:遇到冲突时则忽略
    fun save(vararg logs: BusLineSearchHistoryEntity): List<Long>

    @Query("SELECT * FROM ${BusLineSearchHistoryDatabase.TABLE_NAME} where busLineUid = :busLineUid")
    fun getData(busLineUid: String): BusLineSearchHistoryEntity?

    @Query("SELECT * FROM ${BusLineSearchHistoryDatabase.TABLE_NAME}")
    fun getAllData(): List<BusLineSearchHistoryEntity>

    @Query("DELETE FROM ${BusLineSearchHistoryDatabase.TABLE_NAME} where busLineUid = :busLineUid")
    fun deleteDataByUid(busLineUid: String)

    @Query("DELETE FROM ${BusLineSearchHistoryDatabase.TABLE_NAME}")
    fun deleteAllData()
}
