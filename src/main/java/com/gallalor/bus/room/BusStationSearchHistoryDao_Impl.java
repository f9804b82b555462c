/*
 * Reads and writes the bus-station search history table. The insertion adapter and the two delete
 * statements are built once in the constructor and acquired and released around each call, and
 * every write runs in its own transaction. Reads bind the query, open a cursor, find columns by
 * name and copy each row into a new BusStationSearchHistoryEntity. The cursor is always closed and
 * the query released in a finally block. getAllData returns the newest entries first, while
 * getData returns one entry for a uid, or null.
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

/**
 * Data access for table_busstations_search_history.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusStationSearchHistoryDao_Impl implements BusStationSearchHistoryDao {
  private final RoomDatabase __db;

  // Built once per DAO; it turns an entity into the nine insert parameters bound below.
  private final EntityInsertionAdapter<BusStationSearchHistoryEntity> __insertionAdapterOfBusStationSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByUid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public BusStationSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusStationSearchHistoryEntity = new EntityInsertionAdapter<BusStationSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that violates a constraint of the table and leaves the stored
        // row unchanged. A clashing save therefore does not refresh the stored createTime.
        return "INSERT OR IGNORE INTO `table_busstations_search_history` (`lat`,`lng`,`busStationUid`,`busStationName`,`cityName`,`desc`,`createTime`,`rawDataClass`,`rawData`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusStationSearchHistoryEntity value) {
        // Parameters 1 to 9 follow the column list in order. lat, lng and createTime are
        // primitives and always bound, while a null string field binds NULL.
        stmt.bindDouble(1, value.getLat());
        stmt.bindDouble(2, value.getLng());
        if (value.getBusStationUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusStationUid());
        }
        if (value.getBusStationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusStationName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc());
        }
        // The entity property cTime goes into the createTime column, which getAllData sorts by.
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
    // Reused across calls through acquire and release; a missed release would stop later calls
    // from reusing this statement.
    this.__preparedStmtOfDeleteDataByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_busstations_search_history where busStationUid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_busstations_search_history";
        return _query;
      }
    };
  }

  @Override
  public List<Long> save(final BusStationSearchHistoryEntity... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBusStationSearchHistoryEntity.insertAndReturnIdsList(logs);
      // Committed only after all inserts; if one throws, this line is skipped and endTransaction
      // rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataByUid(final String busStationUid) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction and released in finally, so the next call can reuse the
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByUid.acquire();
    int _argIndex = 1;
    // A null uid binds NULL, and busStationUid = NULL is never true in SQL, so no row is deleted.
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
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public BusStationSearchHistoryEntity getData(final String busStationUid) {
    final String _sql = "SELECT * FROM table_busstations_search_history where busStationUid = ?";
    // The second argument is the number of bind parameters, here one for the uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (busStationUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, busStationUid);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on the calling thread and returns an open cursor, which this
    // method owns until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Found by name, so the column order of SELECT * is irrelevant; a missing column throws
      // before any row is read.
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfBusStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationUid");
      final int _cursorIndexOfBusStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final BusStationSearchHistoryEntity _result;
      // moveToFirst is false on an empty result, which is how an unknown uid becomes a null
      // return.
      if(_cursor.moveToFirst()) {
        _result = new BusStationSearchHistoryEntity();
        final double _tmpLat;
        // lat, lng and createTime are read straight as numbers with no null check, unlike the
        // string columns.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpBusStationUid;
        if (_cursor.isNull(_cursorIndexOfBusStationUid)) {
          _tmpBusStationUid = null;
        } else {
          _tmpBusStationUid = _cursor.getString(_cursorIndexOfBusStationUid);
        }
        _result.setBusStationUid(_tmpBusStationUid);
        final String _tmpBusStationName;
        if (_cursor.isNull(_cursorIndexOfBusStationName)) {
          _tmpBusStationName = null;
        } else {
          _tmpBusStationName = _cursor.getString(_cursorIndexOfBusStationName);
        }
        _result.setBusStationName(_tmpBusStationName);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _result.setCityName(_tmpCityName);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        _result.setCTime(_tmpCTime);
        final String _tmpRawDataClass;
        if (_cursor.isNull(_cursorIndexOfRawDataClass)) {
          _tmpRawDataClass = null;
        } else {
          _tmpRawDataClass = _cursor.getString(_cursorIndexOfRawDataClass);
        }
        _result.setRawDataClass(_tmpRawDataClass);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _result.setRawData(_tmpRawData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query goes back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusStationSearchHistoryEntity> getAllData() {
    final String _sql = "SELECT * FROM table_busstations_search_history ORDER BY createTime DESC";
    // There are no bind parameters, so the acquired query is used as it is.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfBusStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationUid");
      final int _cursorIndexOfBusStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "busStationName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      // Presized to the row count so adding rows needs no regrowth.
      final List<BusStationSearchHistoryEntity> _result = new ArrayList<BusStationSearchHistoryEntity>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once; an empty cursor skips the
      // loop.
      while(_cursor.moveToNext()) {
        final BusStationSearchHistoryEntity _item;
        _item = new BusStationSearchHistoryEntity();
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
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
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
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
        // Rows are appended in cursor order, which keeps the createTime DESC sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: every field is a string, double or long, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
