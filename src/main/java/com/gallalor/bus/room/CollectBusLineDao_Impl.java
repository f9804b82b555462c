/*
 * Saves, deletes and reads bus-line records in the SQLite table table_collect_busLines through
 * Room, turning each row into a CollectBusLineEntity and back. The constructor prepares one
 * insertion adapter and two reusable delete statements; the write methods acquire their statement,
 * run it inside a transaction and release it in finally. The read methods build a one-off query,
 * map every cursor row column by column into a fresh entity, and close the cursor and release the
 * query in finally. Each DAO method first calls assertNotSuspendingTransaction before it touches
 * the database.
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

@SuppressWarnings("unchecked")
public final class CollectBusLineDao_Impl implements CollectBusLineDao {
    /**
     * Database that runs every statement here and whose beginTransaction/endTransaction pairs wrap
     * each write.
     */
    private final RoomDatabase db;

    /**
     * Turns entities into rows for save, binding their fields in the column order its createQuery
     * declares.
     */
    private final EntityInsertionAdapter<CollectBusLineEntity> insertionAdapter;

    /**
     * Reusable statement that empties the table; each call must hand it back with release so later
     * calls can reuse it.
     */
    private final SharedSQLiteStatement deleteAllDataStatement;

    /**
     * Reusable single-argument delete keyed on busLineUid, with the same acquire/release rule as
     * the statement above.
     */
    private final SharedSQLiteStatement deleteDataByUidStatement;

    public CollectBusLineDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CollectBusLineEntity>(db) {
            @Override
            public String createQuery() {
                // busLineUid is the primary key, so saving a uid that already exists keeps the old
                // row and returns -1 instead of failing. The placeholder order must match bind
                // indices 1 to 6 below.
                return "INSERT OR IGNORE INTO `table_collect_busLines` (`busLineUid`,`busLineName`,`cityName`,`createTime`,`rawDataClass`,`rawData`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectBusLineEntity value) {
                // Null getters are bound as SQL NULL, but the schema declares every column NOT
                // NULL. Under INSERT OR IGNORE a NULL in any column skips that row and returns -1
                // rather than throwing.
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
                if (value.getCityName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityName());
                }
                // getCTime returns a primitive long, so createTime needs no null branch.
                stmt.bindLong(4, value.getCTime());
                if (value.getRawDataClass() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRawDataClass());
                }
                if (value.getRawData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRawData());
                }
            }
        };
        this.deleteAllDataStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "delete from table_collect_busLines";
                return _query;
            }
        };
        this.deleteDataByUidStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "delete from table_collect_busLines where busLineUid=?";
                return _query;
            }
        };
    }

    @Override
    public List<Long> save(final CollectBusLineEntity... logs) {
        // All entities are inserted in one transaction, so an exception partway leaves none of
        // them stored. The result has one row id per argument in order, with -1 for each skipped
        // row. For example, if b's uid is already stored, save(a, b) returns [newId, -1], and an
        // empty call returns an empty list.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> _result = insertionAdapter.insertAndReturnIdsList(logs);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAllData() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it is never returned while still in use.
        final SupportSQLiteStatement _stmt = deleteAllDataStatement.acquire();
        db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so callers cannot tell an empty table from a
            // cleared one.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllDataStatement.release(_stmt);
        }
    }

    @Override
    public void deleteDataByUid(final String busLineUid) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteDataByUidStatement.acquire();
        // A null uid binds NULL, and "busLineUid=NULL" is never true in SQL, so that call deletes
        // nothing.
        if (busLineUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, busLineUid);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteDataByUidStatement.release(_stmt);
        }
    }

    @Override
    public List<CollectBusLineEntity> getData(final String busLineUid) {
        // Because of limit 1, the returned list holds zero or one entity. A null or unknown uid
        // yields an empty list, not null.
        final String _sql = "select * from table_collect_busLines where busLineUid=? limit 1";
        // Takes a pooled query sized for one argument; it must be released in finally once the
        // cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (busLineUid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, busLineUid);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // fails fast if the table lacks a column the entity needs.
            final int _cursorIndexOfBusLineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineUid");
            final int _cursorIndexOfBusLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineName");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
            final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
            // Presizes the list to the row count, which is at most 1 here.
            final List<CollectBusLineEntity> _result = new ArrayList<CollectBusLineEntity>(_cursor.getCount());
            // Each row becomes a new entity whose nullable text columns stay null when the cell is
            // SQL NULL.
            while (_cursor.moveToNext()) {
                final CollectBusLineEntity _item;
                _item = new CollectBusLineEntity();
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
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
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
            // The cursor is closed before the query is released; after release the query object
            // must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectBusLineEntity> getAllData() {
        // Newest rows come first by createTime. Rows with equal createTime have no fixed order
        // relative to each other.
        final String _sql = "select * from table_collect_busLines order by createTime desc";
        // No arguments are bound, so the pooled query is acquired with an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfBusLineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineUid");
            final int _cursorIndexOfBusLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "busLineName");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfRawDataClass = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDataClass");
            final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
            // Same row-to-entity mapping as getData, but over every stored row; an empty table
            // gives an empty list.
            final List<CollectBusLineEntity> _result = new ArrayList<CollectBusLineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectBusLineEntity _item;
                _item = new CollectBusLineEntity();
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
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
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

    /**
     * The entity needs no type converters, so the database class registers an empty list for this
     * DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
