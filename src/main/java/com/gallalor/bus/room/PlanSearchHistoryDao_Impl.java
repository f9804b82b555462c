/*
 * Stores and lists route-search history entries in table_plan_search_history1 through Room. The
 * constructor compiles an insert and a reusable delete-all statement. save writes a batch in one
 * transaction, deleteAllData clears the table in another, and getAllData maps every row, newest
 * time first, into new PlanSearchHistoryEntity objects. Each method rejects being called inside a
 * suspending transaction, and every compiled statement, pooled query and cursor is released in a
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanSearchHistoryDao_Impl implements PlanSearchHistoryDao {
  private final RoomDatabase __db;

  // Compiled insert reused for every entity that save passes in.
  private final EntityInsertionAdapter<PlanSearchHistoryEntity> __insertionAdapterOfPlanSearchHistoryEntity;

  // Cached DELETE for the whole table; each use pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public PlanSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanSearchHistoryEntity = new EntityInsertionAdapter<PlanSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps any existing row that conflicts on a key or unique column instead of
        // failing. The column order fixes bind indexes 1 to 7.
        return "INSERT OR IGNORE INTO `table_plan_search_history1` (`time`,`startKeyword`,`startLon`,`startLat`,`endKeyword`,`endLon`,`endLat`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanSearchHistoryEntity value) {
        // time and the four coordinates are primitives, so only the two keywords can ever be bound
        // as NULL.
        stmt.bindLong(1, value.getTime());
        // A null keyword is bound as NULL instead of being passed to bindString.
        if (value.getStartKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartKeyword());
        }
        // For each endpoint, longitude binds before latitude to match the column order startLon,
        // startLat; swapping them would store the coordinates crosswise.
        stmt.bindDouble(3, value.getStartLon());
        stmt.bindDouble(4, value.getStartLat());
        if (value.getEndKeyword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndKeyword());
        }
        stmt.bindDouble(6, value.getEndLon());
        stmt.bindDouble(7, value.getEndLat());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from table_plan_search_history1";
        return _query;
      }
    };
  }

  @Override
  public List<Long> save(final PlanSearchHistoryEntity... logs) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the batch: an exception rolls back every entity passed in that call.
    __db.beginTransaction();
    try {
      // Returns one rowid per entity in argument order; an entity dropped by OR IGNORE gets -1.
      List<Long> _result = __insertionAdapterOfPlanSearchHistoryEntity.insertAndReturnIdsList(logs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Rolls back when setTransactionSuccessful was not reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try and released in the finally, so the statement is returned even if
    // the delete fails.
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
  public List<PlanSearchHistoryEntity> getAllData() {
    // Newest first: an entry with time 200 comes before one with time 100.
    final String _sql = "select * from table_plan_search_history1 order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // null passes no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the select * column order does not matter, and a missing
      // column throws.
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "startKeyword");
      final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "startLon");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfEndKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "endKeyword");
      final int _cursorIndexOfEndLon = CursorUtil.getColumnIndexOrThrow(_cursor, "endLon");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final List<PlanSearchHistoryEntity> _result = new ArrayList<PlanSearchHistoryEntity>(_cursor.getCount());
      // An empty table skips the loop and yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final PlanSearchHistoryEntity _item;
        _item = new PlanSearchHistoryEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpStartKeyword;
        // A NULL keyword becomes a null field, while the numeric columns are read with no null
        // check.
        if (_cursor.isNull(_cursorIndexOfStartKeyword)) {
          _tmpStartKeyword = null;
        } else {
          _tmpStartKeyword = _cursor.getString(_cursorIndexOfStartKeyword);
        }
        _item.setStartKeyword(_tmpStartKeyword);
        final double _tmpStartLon;
        _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
        _item.setStartLon(_tmpStartLon);
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.setStartLat(_tmpStartLat);
        final String _tmpEndKeyword;
        if (_cursor.isNull(_cursorIndexOfEndKeyword)) {
          _tmpEndKeyword = null;
        } else {
          _tmpEndKeyword = _cursor.getString(_cursorIndexOfEndKeyword);
        }
        _item.setEndKeyword(_tmpEndKeyword);
        final double _tmpEndLon;
        _tmpEndLon = _cursor.getDouble(_cursorIndexOfEndLon);
        _item.setEndLon(_tmpEndLon);
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.setEndLat(_tmpEndLat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
