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
     * Newest first, because time is the primary key and holds the creation time; the planner puts
     * a new entry at the top of the list it shows.
     */
    @Query("SELECT * FROM ${PlanSearchHistoryDatabase.TABLE_NAME} ORDER BY time DESC")
    fun getAllData(): List<PlanSearchHistoryEntity>

    @Query("DELETE FROM ${PlanSearchHistoryDatabase.TABLE_NAME}")
    fun deleteAllData()
}
