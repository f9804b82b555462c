/*
 * Opens and checks the single-table search-history database through Room. createOpenHelper
 * supplies a version 1 delegate that creates the table and room_master_table and validates the
 * live schema against the expected one. The delegate also drops tables on destructive migration
 * and passes create, open and migration events to registered callbacks. createDao lazily makes one
 * shared BusLineSearchHistoryDao_Impl, and clearAllTables empties the table and then reclaims file
 * space.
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
 * Database holding the single table table_buslines_search_history at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusLineSearchHistoryDatabase_Impl extends BusLineSearchHistoryDatabase {
  // Marked volatile so a thread taking the lock-free read in createDao never sees a partly built
  // DAO.
  private volatile BusLineSearchHistoryDao _busLineSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must stay in step with onValidateSchema, or opening
        // the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_buslines_search_history` (`busLineUid` TEXT NOT NULL, `busLineName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `rawDataClass` TEXT NOT NULL, `rawData` TEXT NOT NULL, PRIMARY KEY(`busLineUid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash string passed to RoomOpenHelper below; Room
        // compares the two on open to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '863462a2539cf30b04d1a151b1972300')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks learn of the destructive migration only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `table_buslines_search_history`");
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
        // Saved before the tracker and callbacks run, so they see an open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableBuslinesSearchHistory = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column takes the name, type, not-null flag and primary-key position.
        // busLineUid is position 1 and the others are 0, matching PRIMARY KEY(busLineUid).
        _columnsTableBuslinesSearchHistory.put("busLineUid", new TableInfo.Column("busLineUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBuslinesSearchHistory.put("busLineName", new TableInfo.Column("busLineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBuslinesSearchHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBuslinesSearchHistory.put("rawDataClass", new TableInfo.Column("rawDataClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBuslinesSearchHistory.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBuslinesSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBuslinesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableBuslinesSearchHistory = new TableInfo("table_buslines_search_history", _columnsTableBuslinesSearchHistory, _foreignKeysTableBuslinesSearchHistory, _indicesTableBuslinesSearchHistory);
        // TableInfo.read gives the table as it exists on disk. Any difference in columns, foreign
        // keys or indices makes equals false and fails the open, with both descriptions in the
        // message.
        final TableInfo _existingTableBuslinesSearchHistory = TableInfo.read(_db, "table_buslines_search_history");
        if (! _infoTableBuslinesSearchHistory.equals(_existingTableBuslinesSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_buslines_search_history(com.gallalor.bus.room.BusLineSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoTableBuslinesSearchHistory + "\n"
                  + " Found:\n" + _existingTableBuslinesSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "863462a2539cf30b04d1a151b1972300", "2134162b1020fae6bb2ae3cd8919baba");
    // The database file name and the helper factory both come from the configuration the builder
    // supplied.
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
    // There are no shadow tables or views, so only this table is observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_buslines_search_history");
  }

  @Override
  public void clearAllTables() {
    // Guards against running this blocking delete, checkpoint and VACUUM on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_buslines_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even if the delete failed. A full WAL checkpoint copies the log into the
      // main file, then VACUUM shrinks it, but only outside a transaction, where SQLite allows
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converters it requires, which here is an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BusLineSearchHistoryDao.class, BusLineSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BusLineSearchHistoryDao createDao() {
    // Fast path without locking; the second null check inside synchronized stops two threads that
    // both saw null from creating two DAOs.
    if (_busLineSearchHistoryDao != null) {
      return _busLineSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_busLineSearchHistoryDao == null) {
          _busLineSearchHistoryDao = new BusLineSearchHistoryDao_Impl(this);
        }
        return _busLineSearchHistoryDao;
      }
    }
  }
}
