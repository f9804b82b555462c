/*
 * Stores and reads saved bus stations in the table_collect_busStations SQLite table through Room.
 * The constructor builds one insert adapter and two reusable delete statements, all tied to the
 * shared RoomDatabase. save and the two deletes each run inside a transaction. getData and
 * getAllData open a cursor and map each row into a new CollectBusStationEntity by column name.
 * Every method first checks that it is not inside a suspending transaction, and each pooled
 * statement or cursor is released in a finally block so a failed call does not leak it.
 */
package com.gallalor.bus.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectBusStationDao_Impl implements CollectBusStationDao {
  // Shared database handle: every statement built here is bound to it, and its transactions wrap
  // the writes.
  private final RoomDatabase __db;

  // Compiles the insert once and reuses it for each entity that save passes in.
  private final EntityInsertionAdapter<CollectBusStationEntity> __insertionAdapterOfCollectBusStationEntity;

  // Cached compiled DELETE for the whole table; each use pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  // Cached compiled DELETE for one station; its single placeholder is rebound on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByUid;

  public CollectBusStationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectBusStationEntity = new EntityInsertionAdapter<CollectBusStationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns a save of an existing busStationUid (the primary key) into a no-op that
        // returns -1 instead of a constraint failure. The column order here fixes bind indexes 1 to 9 below.
        return "INSERT OR IGNORE INTO `table_collect_busStations` (`busStationUid`,`busStationName`,`busLineNames`,`cityName`,`lat`,`lng`,`createTime`,`rawDataClass`,`rawData`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectBusStationEntity value) {
        // A null string is bound as NULL rather than passed to bindString. The schema marks these
        // columns NOT NULL, so under OR IGNORE such an entity is skipped and its id in save's
        // result is -1.
        if (value.getBusStationUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBusStationUid());
        }
        if (value.getBusStationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusStationName());
        }
        if (value.getBusLineNames() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusLineNames());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        // lat, lng and createTime are primitives, so they are always bound as values and never as
        // NULL.
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLng());
        // The entity's CTime value fills the createTime column, which getAllData later sorts on.
        stmt.bindLong(7, value.getCTime());
        if (value.getRawDataClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRawDataClass());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRawData());
        }
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from table_collect_busStations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from table_collect_busStations where busStationUid=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> save(final CollectBusStationEntity... logs) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction, so a thrown exception rolls back every row of the batch,
    // not just the failing one.
    __db.beginTransaction();
    try {
      // Returns one SQLite rowid per entity, in argument order; three entities give three ids.
      // These are rowids, not busStationUid values. An ignored entity gets -1.
      List<Long> _result = __insertionAdapterOfCollectBusStationEntity.insertAndReturnIdsList(logs);
      // Without this mark, endTransaction would roll the inserts back even though ids were already
      // produced.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception; if setTransactionSuccessful was not reached, the batch
      // is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally, so the cached statement is
    // handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // The affected row count is discarded; on an empty table this is a no-op, not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next deleteAllData reuse the compiled query.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void deleteDataByUid(final String busStationUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByUid.acquire();
    // SQL placeholders are 1-based, so the single uid binds at index 1.
    int _argIndex = 1;
    // A null uid is bound as NULL, and since busStationUid = NULL is never true in SQL, such a
    // call deletes nothing.
    if (busStationUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, busStationUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByUid.release(_stmt);
    }
  }

  @Override
  public List<CollectBusStationEntity> getData(final String busStationUid) {
    // limit 1 caps the result at one entity, and an unknown uid yields an empty list, not null.
    // busStationUid is the primary key, so at most one row could match anyway.
    final String _sql = "select * from table_collect_busStations where busStationUid=? limit 1";
    // Pooled query with room for one argument; it goes back to the pool in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteDataByUid, a null uid matches no row and the method returns an empty list.
    if (busStationUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, busStationUid);
    }
    __db.assertNotSuspendingTransaction();
    // null passes no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order returned by select * does not matter,
      // and a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfBusStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationUid");
      final int _cursorIndexOfBusStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationName");
      final int _cursorIndexOfBusLineNames = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineNames");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      // Presized to the row count, which here is 0 or 1, so the list never grows while rows are
      // added.
      final List<CollectBusStationEntity> _result = new ArrayList<CollectBusStationEntity>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns an
      // empty list.
      while(_cursor.moveToNext()) {
        final CollectBusStationEntity _item;
        _item = new CollectBusStationEntity();
        final String _tmpBusStationUid;
        // A NULL text column maps to a null field instead of failing.
        if (_cursor.isNull(_cursorIndexOfBusStationUid)) {
          _tmpBusStationUid = null;
        } else {
          _tmpBusStationUid = _cursor.getString(_cursorIndexOfBusStationUid);
        }
        _item.setBusStationUid(_tmpBusStationUid);
        final String _tmpBusStationName;
        if (_cursor.isNull(_cursorIndexOfBusStationName)) {
          _tmpBusStationName = null;
        } else {
          _tmpBusStationName = _cursor.getString(_cursorIndexOfBusStationName);
        }
        _item.setBusStationName(_tmpBusStationName);
        final String _tmpBusLineNames;
        if (_cursor.isNull(_cursorIndexOfBusLineNames)) {
          _tmpBusLineNames = null;
        } else {
          _tmpBusLineNames = _cursor.getString(_cursorIndexOfBusLineNames);
        }
        _item.setBusLineNames(_tmpBusLineNames);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final double _tmpLat;
        // Numeric columns are read with no null check; the table declares them NOT NULL.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        _item.setCTime(_tmpCTime);
        final String _tmpRawDataClass;
        if (_cursor.isNull(_cursorIndexOfRawDataClass)) {
          _tmpRawDataClass = null;
        } else {
          _tmpRawDataClass = _cursor.getString(_cursorIndexOfRawDataClass);
        }
        _item.setRawDataClass(_tmpRawDataClass);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _item.setRawData(_tmpRawData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectBusStationEntity> getAllData() {
    // Newest first: a station saved with createTime 200 comes before one saved with 100.
    final String _sql = "select * from table_collect_busStations order by createTime desc";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBusStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationUid");
      final int _cursorIndexOfBusStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationName");
      final int _cursorIndexOfBusLineNames = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineNames");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final List<CollectBusStationEntity> _result = new ArrayList<CollectBusStationEntity>(_cursor.getCount());
      // Each row becomes a separate entity, mapped the same way as in getData.
      while(_cursor.moveToNext()) {
        final CollectBusStationEntity _item;
        _item = new CollectBusStationEntity();
        final String _tmpBusStationUid;
        if (_cursor.isNull(_cursorIndexOfBusStationUid)) {
          _tmpBusStationUid = null;
        } else {
          _tmpBusStationUid = _cursor.getString(_cursorIndexOfBusStationUid);
        }
        _item.setBusStationUid(_tmpBusStationUid);
        final String _tmpBusStationName;
        if (_cursor.isNull(_cursorIndexOfBusStationName)) {
          _tmpBusStationName = null;
        } else {
          _tmpBusStationName = _cursor.getString(_cursorIndexOfBusStationName);
        }
        _item.setBusStationName(_tmpBusStationName);
        final String _tmpBusLineNames;
        if (_cursor.isNull(_cursorIndexOfBusLineNames)) {
          _tmpBusLineNames = null;
        } else {
          _tmpBusLineNames = _cursor.getString(_cursorIndexOfBusLineNames);
        }
        _item.setBusLineNames(_tmpBusLineNames);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        _item.setCTime(_tmpCTime);
        final String _tmpRawDataClass;
        if (_cursor.isNull(_cursorIndexOfRawDataClass)) {
          _tmpRawDataClass = null;
        } else {
          _tmpRawDataClass = _cursor.getString(_cursorIndexOfRawDataClass);
        }
        _item.setRawDataClass(_tmpRawDataClass);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _item.setRawData(_tmpRawData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO's columns need no type converters; the database reports this list from
  // getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
