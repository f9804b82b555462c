/*
 * Defines the schema for the bus station search history store, one table at version 1, and hands
 * it to Room's open helper. That helper creates the table on first open, checks the live table
 * against the expected columns on later opens, and runs the registered callbacks at create, open
 * and destructive migration. The same instance also supplies the invalidation tracker for the
 * table, the wipe used by clearAllTables, and one lazily built DAO shared by all callers.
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

/**
 * Database holding the single table table_busstations_search_history at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusStationSearchHistoryDatabase_Impl extends BusStationSearchHistoryDatabase {
  // Written once under the lock in createDao; volatile lets the lock-free first check see a fully
  // built DAO.
  private volatile BusStationSearchHistoryDao _busStationSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version; the two strings after the delegate are given to
    // RoomOpenHelper, which compares the first against the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and busStationUid is the sole primary key, so a station appears
        // at most once however often it is searched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_busstations_search_history` (`lat` REAL NOT NULL, `lng` REAL NOT NULL, `busStationUid` TEXT NOT NULL, `busStationName` TEXT NOT NULL, `cityName` TEXT NOT NULL, `desc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `rawDataClass` TEXT NOT NULL, `rawData` TEXT NOT NULL, PRIMARY KEY(`busStationUid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row even when
        // createAllTables runs again after a drop.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb50f614ebe685b45b6fa8758bc7e4ae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_busstations_search_history`");
        // mCallbacks is null when no callback was added to the builder, so each loop over it is
        // guarded.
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
        // mDatabase must be set before the tracker is initialised, so that the tracker and the
        // callbacks that follow use this connection.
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
        // Runs before any migration step; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is described by name, type, not-null flag, primary key position, default
        // value and origin; position 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTableBusstationsSearchHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsTableBusstationsSearchHistory.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks busStationUid as the first and only key column, which matches PRIMARY
        // KEY(`busStationUid`) in createAllTables.
        _columnsTableBusstationsSearchHistory.put("busStationUid", new TableInfo.Column("busStationUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("busStationName", new TableInfo.Column("busStationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("rawDataClass", new TableInfo.Column("rawDataClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBusstationsSearchHistory.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBusstationsSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBusstationsSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableBusstationsSearchHistory = new TableInfo("table_busstations_search_history", _columnsTableBusstationsSearchHistory, _foreignKeysTableBusstationsSearchHistory, _indicesTableBusstationsSearchHistory);
        // TableInfo.read builds the same description from the table as it exists on disk, so any
        // changed column type, nullability or key makes equals false.
        final TableInfo _existingTableBusstationsSearchHistory = TableInfo.read(_db, "table_busstations_search_history");
        if (! _infoTableBusstationsSearchHistory.equals(_existingTableBusstationsSearchHistory)) {
          // A false result stops the open, and this message shows both descriptions, expected and
          // found, for comparison.
          return new RoomOpenHelper.ValidationResult(false, "table_busstations_search_history(com.gallalor.bus.room.BusStationSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoTableBusstationsSearchHistory + "\n"
                  + " Found:\n" + _existingTableBusstationsSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb50f614ebe685b45b6fa8758bc7e4ae", "b807a59741f7b62a9b1655d40386f933");
    // The configured file name and the callback above are combined and passed to whatever open
    // helper factory the builder chose.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no FTS shadow tables and no views; only writes to this
    // one table notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_busstations_search_history");
  }

  @Override
  public void clearAllTables() {
    // A wipe followed by a VACUUM can take a long time, so main-thread calls are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside Room's transaction, so observers learn of it when the transaction
      // ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_busstations_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file first, so that the
      // VACUUM after it can shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converter classes the DAO declares it needs, so that Room can check the
    // builder supplied them.
    _typeConvertersMap.put(BusStationSearchHistoryDao.class, BusStationSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BusStationSearchHistoryDao createDao() {
    if (_busStationSearchHistoryDao != null) {
      return _busStationSearchHistoryDao;
    } else {
      // Two threads can both see null; the second check under the lock lets only the first of them
      // build the DAO, and both return that same instance.
      synchronized(this) {
        if(_busStationSearchHistoryDao == null) {
          _busStationSearchHistoryDao = new BusStationSearchHistoryDao_Impl(this);
        }
        return _busStationSearchHistoryDao;
      }
    }
  }
}
