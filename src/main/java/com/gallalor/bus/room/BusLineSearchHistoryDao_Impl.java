/*
 * Reads and writes the bus-line search history table; BusLineSearchHistoryDatabase_Impl builds one
 * instance per database. Writes go through an insertion adapter and two shared delete statements,
 * built once in the constructor and acquired and released around each call. Every write runs in
 * its own transaction. Reads bind the query, open a cursor, look columns up by name and copy each
 * row into a fresh BusLineSearchHistoryEntity. The cursor is closed and the query released in a
 * finally block.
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
 * Data access for table_buslines_search_history.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusLineSearchHistoryDao_Impl implements BusLineSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BusLineSearchHistoryEntity> __insertionAdapterOfBusLineSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByUid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public BusLineSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusLineSearchHistoryEntity = new EntityInsertionAdapter<BusLineSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose busLineUid, the primary key, is already stored. Saving a
        // line again therefore keeps the stored name, createTime and rawData rather than replacing
        // them.
        return "INSERT OR IGNORE INTO `table_buslines_search_history` (`busLineUid`,`busLineName`,`createTime`,`rawDataClass`,`rawData`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusLineSearchHistoryEntity value) {
        // Parameters 1 to 5 follow the column list above. A null field binds NULL, and since every
        // column is NOT NULL, OR IGNORE then drops that row as well.
        if (value.getBusLineUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBusLineUid());
        }
        if (value.getBusLineName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusLineName());
        }
        // The entity property cTime is stored in the createTime column, and reads map it back by
        // that column name.
        stmt.bindLong(3, value.getCTime());
        if (value.getRawDataClass() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRawDataClass());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRawData());
        }
      }
    };
    // Reused across calls through acquire and release; a missed release would stop later calls
    // from reusing this statement.
    this.__preparedStmtOfDeleteDataByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_buslines_search_history where busLineUid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_buslines_search_history";
        return _query;
      }
    };
  }

  @Override
  public List<Long> save(final BusLineSearchHistoryEntity... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBusLineSearchHistoryEntity.insertAndReturnIdsList(logs);
      // Marked successful only after every insert; if one throws, endTransaction rolls the whole
      // batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataByUid(final String busLineUid) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction begins; the release in the finally block returns the statement
    // for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByUid.acquire();
    int _argIndex = 1;
    // A null uid binds NULL, and busLineUid = NULL matches no row in SQL, so nothing is deleted.
    if (busLineUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, busLineUid);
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
  public BusLineSearchHistoryEntity getData(final String busLineUid) {
    final String _sql = "SELECT * FROM table_buslines_search_history where busLineUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (busLineUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, busLineUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order from SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfBusLineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineUid");
      final int _cursorIndexOfBusLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineName");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final BusLineSearchHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new BusLineSearchHistoryEntity();
        final String _tmpBusLineUid;
        if (_cursor.isNull(_cursorIndexOfBusLineUid)) {
          _tmpBusLineUid = null;
        } else {
          _tmpBusLineUid = _cursor.getString(_cursorIndexOfBusLineUid);
        }
        _result.setBusLineUid(_tmpBusLineUid);
        final String _tmpBusLineName;
        if (_cursor.isNull(_cursorIndexOfBusLineName)) {
          _tmpBusLineName = null;
        } else {
          _tmpBusLineName = _cursor.getString(_cursorIndexOfBusLineName);
        }
        _result.setBusLineName(_tmpBusLineName);
        final long _tmpCTime;
        // createTime is read with no null check; the column is declared NOT NULL.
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
      // Runs even when mapping throws, so the cursor never stays open and the query goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusLineSearchHistoryEntity> getAllData() {
    final String _sql = "SELECT * FROM table_buslines_search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBusLineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineUid");
      final int _cursorIndexOfBusLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineName");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      // Presized to the row count so adding every row needs no regrowth.
      final List<BusLineSearchHistoryEntity> _result = new ArrayList<BusLineSearchHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusLineSearchHistoryEntity _item;
        _item = new BusLineSearchHistoryEntity();
        final String _tmpBusLineUid;
        if (_cursor.isNull(_cursorIndexOfBusLineUid)) {
          _tmpBusLineUid = null;
        } else {
          _tmpBusLineUid = _cursor.getString(_cursorIndexOfBusLineUid);
        }
        _item.setBusLineUid(_tmpBusLineUid);
        final String _tmpBusLineName;
        if (_cursor.isNull(_cursorIndexOfBusLineName)) {
          _tmpBusLineName = null;
        } else {
          _tmpBusLineName = _cursor.getString(_cursorIndexOfBusLineName);
        }
        _item.setBusLineName(_tmpBusLineName);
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

  // No type converters are needed, as every field is a string or a long; the database collects
  // this list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
