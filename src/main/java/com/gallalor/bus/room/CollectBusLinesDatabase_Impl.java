/*
 * Builds the Room database that holds the single table table_collect_busLines. createOpenHelper
 * wraps a RoomOpenHelper whose delegate creates, drops, opens and validates that table at schema
 * version 1, then hands it to the configured SQLite helper factory. On open, the delegate records
 * the connection and starts the invalidation tracker, which watches the same table. createDao
 * lazily builds one CollectBusLineDao_Impl that all callers share, and clearAllTables empties the
 * table and compacts the file.
 */
package com.gallalor.bus.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CollectBusLinesDatabase_Impl extends CollectBusLinesDatabase {
    /**
     * The field is volatile so the double-checked setup in createDao publishes a fully built DAO
     * to other threads.
     */
    private volatile CollectBusLineDao _collectBusLineDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 and the first hash passed after the delegate must match what createAllTables
        // writes to room_master_table. Changing the table layout therefore means updating both
        // this hash and the DDL.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This DDL, the expected columns in onValidateSchema and the DAO's insert column
                // list must stay in step, or validation fails on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_collect_busLines` (`busLineUid` TEXT NOT NULL, `busLineName` TEXT NOT NULL, `cityName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `rawDataClass` TEXT NOT NULL, `rawData` TEXT NOT NULL, PRIMARY KEY(`busLineUid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row at a fixed id, so running table
                // creation again does not duplicate it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0dc881fc7fd87c74b8f8d3ff65e97d9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Registered callbacks are told about the destructive migration only after the
                // table is gone; mCallbacks is null when none were registered.
                _db.execSQL("DROP TABLE IF EXISTS `table_collect_busLines`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialised on it and before any
                // user onOpen callback runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears full-text-search sync triggers before any migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected description lists name, SQL type, NOT NULL and primary-key position
                // for each column. Position 1 marks busLineUid as the key and 0 marks the other
                // columns, with no defaults, foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsTableCollectBusLines = new HashMap<String, TableInfo.Column>(6);
                _columnsTableCollectBusLines.put("busLineUid", new TableInfo.Column("busLineUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableCollectBusLines.put("busLineName", new TableInfo.Column("busLineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableCollectBusLines.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableCollectBusLines.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableCollectBusLines.put("rawDataClass", new TableInfo.Column("rawDataClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableCollectBusLines.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableCollectBusLines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableCollectBusLines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableCollectBusLines = new TableInfo("table_collect_busLines", _columnsTableCollectBusLines, _foreignKeysTableCollectBusLines, _indicesTableCollectBusLines);
                // Compares the expected description with the table actually on disk. A mismatch
                // returns a failed result whose message shows both descriptions.
                final TableInfo _existingTableCollectBusLines = TableInfo.read(_db, "table_collect_busLines");
                if (! _infoTableCollectBusLines.equals(_existingTableCollectBusLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_collect_busLines(com.gallalor.bus.room.CollectBusLineEntity).\n"
                            + " Expected:\n" + _infoTableCollectBusLines + "\n"
                            + " Found:\n" + _existingTableCollectBusLines);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a0dc881fc7fd87c74b8f8d3ff65e97d9", "7de5bfa026bdf6a5f7d449d5dc186928");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        // The configured factory opens the database file named in configuration.name, using the
        // callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only
        // table_collect_busLines is tracked for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_collect_busLines");
    }

    @Override
    public void clearAllTables() {
        // Main-thread calls are rejected before any disk work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_collect_busLines`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint flushes the log into the main
            // file. VACUUM runs only when no outer transaction is still open, because SQLite
            // refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter list its implementation reports, which is empty.
        _typeConvertersMap.put(CollectBusLineDao.class, CollectBusLineDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CollectBusLineDao createDao() {
        // The fast path reads the volatile field without locking. The synchronized re-check makes
        // threads that race past it share one DAO instead of building two.
        if (_collectBusLineDao != null) {
            return _collectBusLineDao;
        } else {
            synchronized(this) {
                if(_collectBusLineDao == null) {
                    _collectBusLineDao = new CollectBusLineDao_Impl(this);
                }
                return _collectBusLineDao;
            }
        }
    }
}
