package com.gallalor.bus.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlanSearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)//INGNORE:遇到冲突时则忽略
    fun save(vararg logs: PlanSearchHistoryEntity): List<Long>

    /**
     * Oldest first, because time is the primary key and holds the creation time.
     */
    @Query("SELECT * FROM ${PlanSearchHistoryDatabase.TABLE_NAME} ORDER BY time ASC")
    fun getAllData(): List<PlanSearchHistoryEntity>

    @Query("DELETE FROM ${PlanSearchHistoryDatabase.TABLE_NAME}")
    fun deleteAllData()
}
