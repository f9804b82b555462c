/*
 * Process-wide holder read by database-opening code: it caches each opened RoomDatabase under its
 * file name and supplies the Application, a creation callback and the migration list.
 */
package com.garrilix.common.room

import android.app.Application
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared state of the app's Room databases: the opened ones by file name, the application they
 * open on (set by the Application at start), the callback and migrations every database gets.
 */
object DatabaseManager {
    /**
     * A concurrent map, so databases may be looked up and stored from several threads.
     */
    val dbMap: MutableMap<String, RoomDatabase> = ConcurrentHashMap()

    /**
     * Reading this before the Application sets it throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val CreatedCallBack = object : RoomDatabase.Callback() {
        // Room runs this only when the database file is first created, not on every open.
        override fun onCreate(db: SupportSQLiteDatabase) {
            Log.d("DatabaseManager", "database created: ${db.path}")
        }
    }

    /** No schema change yet: every database is still at version 1. */
    val MIGRATIONS: Array<Migration> = arrayOf()
}
