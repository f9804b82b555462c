/*
 * Defines the Room database that holds saved bus stations in one table, table_collect_busStations,
 * at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens that table, then builds the platform helper from the given configuration.
 * The invalidation tracker watches the same table so observers see writes. createDao lazily hands
 * out one shared CollectBusStationDao_Impl bound to this database.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectBusStationsDatabase_Impl extends CollectBusStationsDatabase {
  // volatile so that a DAO published by one thread is seen fully built by other threads in the
  // unlocked check of createDao.
  private volatile CollectBusStationDao _collectBusStationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; RoomOpenHelper uses it with the two hash strings
    // below to decide between creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // busStationUid is the primary key, which is what makes the DAO's INSERT OR IGNORE
        // keep an already stored station. Every column is NOT NULL, so the entity must fill all fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_collect_busStations` (`busStationUid` TEXT NOT NULL, `busStationName` TEXT NOT NULL, `busLineNames` TEXT NOT NULL, `cityName` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `createTime` INTEGER NOT NULL, `rawDataClass` TEXT NOT NULL, `rawData` TEXT NOT NULL, PRIMARY KEY(`busStationUid`))");
        // Room's bookkeeping table; the identity string written here is the same literal passed to
        // RoomOpenHelper, which compares the two when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2525e3f894374f15e30cae20450e8be1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table and all saved stations are dropped, then each
        // registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `table_collect_busStations`");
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
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback can already query and be tracked.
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
        // Removes any full-text-search sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape mirrors createAllTables: nine NOT NULL columns, busStationUid at
        // primary-key position 1 and every other column at 0 (not part of the key), with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTableCollectBusStations = new HashMap<String, TableInfo.Column>(9);
        _columnsTableCollectBusStations.put("busStationUid", new TableInfo.Column("busStationUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("busStationName", new TableInfo.Column("busStationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("busLineNames", new TableInfo.Column("busLineNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("rawDataClass", new TableInfo.Column("rawDataClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCollectBusStations.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableCollectBusStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableCollectBusStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableCollectBusStations = new TableInfo("table_collect_busStations", _columnsTableCollectBusStations, _foreignKeysTableCollectBusStations, _indicesTableCollectBusStations);
        // Reads the actual table from disk; any difference in a column's type, nullability or key
        // position makes the equals check fail.
        final TableInfo _existingTableCollectBusStations = TableInfo.read(_db, "table_collect_busStations");
        if (! _infoTableCollectBusStations.equals(_existingTableCollectBusStations)) {
          // The message carries both descriptions, so a mismatch shows the expected shape next to
          // the found one.
          return new RoomOpenHelper.ValidationResult(false, "table_collect_busStations(com.gallalor.bus.room.CollectBusStationEntity).\n"
                  + " Expected:\n" + _infoTableCollectBusStations + "\n"
                  + " Found:\n" + _existingTableCollectBusStations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2525e3f894374f15e30cae20450e8be1", "9f564c134869442e7e90db7ef045887f");
    // The database file name comes from the configuration and the open callback from the delegate
    // above; the configuration's helper factory picks the concrete SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the one table name is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_collect_busStations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since clearing and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it commits as one unit before cleanup.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_collect_busStations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even if the delete failed; the checkpoint cursor is closed at
      // once because only its side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the DAO's empty converter list, since no converters are needed.
    _typeConvertersMap.put(CollectBusStationDao.class, CollectBusStationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CollectBusStationDao createDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from building two instances.
    if (_collectBusStationDao != null) {
      return _collectBusStationDao;
    } else {
      synchronized(this) {
        if(_collectBusStationDao == null) {
          _collectBusStationDao = new CollectBusStationDao_Impl(this);
        }
        return _collectBusStationDao;
      }
    }
  }
}
