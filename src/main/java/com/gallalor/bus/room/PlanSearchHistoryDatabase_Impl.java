/*
 * Defines the schema for the route planning search history store, one table at version 1 whose
 * rows hold a start and an end keyword, each with its coordinates. Room's open helper uses the
 * delegate to create the table, compare the live table with the expected columns on every open,
 * and forward create, open and destructive-migration events to the registered callbacks. The
 * tracker watches this single table, clearAllTables empties and compacts the file, and createDao
 * builds one DAO that every caller shares.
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
 * Database holding the single table table_plan_search_history1 at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanSearchHistoryDatabase_Impl extends PlanSearchHistoryDatabase {
  // Published through volatile so that a thread taking the unlocked path in createDao never sees a
  // half-built DAO.
  private volatile PlanSearchHistoryDao _planSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version; RoomOpenHelper checks the first
    // hash string against the row stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // time is the primary key, so two entries cannot share the same time value; all seven
        // columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_plan_search_history1` (`time` INTEGER NOT NULL, `startKeyword` TEXT NOT NULL, `startLon` REAL NOT NULL, `startLat` REAL NOT NULL, `endKeyword` TEXT NOT NULL, `endLon` REAL NOT NULL, `endLat` REAL NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 is replaced rather than appended, so only one stored value exists for
        // the open helper to compare.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6d0577f8b9bee048db52d270fe075e3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the table is dropped, each callback gets onDestructiveMigration with the same
        // database handle.
        _db.execSQL("DROP TABLE IF EXISTS `table_plan_search_history1`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are told of creation only through this hook; none run when mCallbacks is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first and the invalidation tracker set up next, so callbacks see
        // a ready instance.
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
        // Invoked before migrations start; nothing here depends on FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTablePlanSearchHistory1 = new HashMap<String, TableInfo.Column>(7);
        // time is the only column with primary key position 1; the others carry 0, so they are not
        // key columns.
        _columnsTablePlanSearchHistory1.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("startKeyword", new TableInfo.Column("startKeyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("startLon", new TableInfo.Column("startLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("endKeyword", new TableInfo.Column("endKeyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("endLon", new TableInfo.Column("endLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePlanSearchHistory1.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePlanSearchHistory1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePlanSearchHistory1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePlanSearchHistory1 = new TableInfo("table_plan_search_history1", _columnsTablePlanSearchHistory1, _foreignKeysTablePlanSearchHistory1, _indicesTablePlanSearchHistory1);
        // The on-disk description is read back and compared as a whole, so an extra or missing
        // column also fails.
        final TableInfo _existingTablePlanSearchHistory1 = TableInfo.read(_db, "table_plan_search_history1");
        if (! _infoTablePlanSearchHistory1.equals(_existingTablePlanSearchHistory1)) {
          // The failure text names the entity class and prints the expected and found table
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "table_plan_search_history1(com.gallalor.bus.room.PlanSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoTablePlanSearchHistory1 + "\n"
                  + " Found:\n" + _existingTablePlanSearchHistory1);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6d0577f8b9bee048db52d270fe075e3", "f0eb80a37bcedaf1729b203e63e16d39");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory chosen in the builder, so the storage engine can be
    // changed without touching this schema code.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so observers registered for table_plan_search_history1 hear
    // of every write to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_plan_search_history1");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread callers before any write starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_plan_search_history1`");
      // Only a DELETE that completes is committed; if it throws, endTransaction rolls it back, and
      // the checkpoint and VACUUM still run.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM is possible only when no outer transaction remains after endTransaction.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter needs are registered under its interface class.
    _typeConvertersMap.put(PlanSearchHistoryDao.class, PlanSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PlanSearchHistoryDao createDao() {
    if (_planSearchHistoryDao != null) {
      return _planSearchHistoryDao;
    } else {
      // Double-checked locking: the lock is taken only while the DAO is still null, and at most
      // one instance is ever stored.
      synchronized(this) {
        if(_planSearchHistoryDao == null) {
          _planSearchHistoryDao = new PlanSearchHistoryDao_Impl(this);
        }
        return _planSearchHistoryDao;
      }
    }
  }
}
