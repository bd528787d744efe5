/*
 * Stores and reads search history rows in the search_history table. The constructor builds each
 * write statement once. Insert and delete-by-entity go through entity adapters, while the delete
 * by type, the full clear and the time update use shared statements that each method acquires,
 * binds, runs inside a transaction and releases. Reads build a pooled query, run it through
 * readList or readFirst, and map each row with readRow, which finds columns by name. A write
 * commits only if setTransactionSuccessful is reached before endTransaction.
 */
package com.braderex.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.braderex.common.db.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written Room implementation of SearchHistoryDao; column order in each SQL string must match
 * the bind indexes below.
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {

    /**
     * Owns the transactions and runs every statement and query in this class.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final SharedSQLiteStatement deleteByTypeStatement;
    private final SharedSQLiteStatement clearStatement;
    private final SharedSQLiteStatement updateStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds one SearchHistory per inserted row; each null field binds SQL NULL instead of
        // throwing.
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert whose searchId already exists throw a constraint error
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `search_history`(`search_time`,`searchId`,`search_name`,`search_type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory entity) {
                if (entity.getSearch_time() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getSearch_time());
                }
                // A null id binds NULL, so SQLite assigns the next key.
                if (entity.getSearchId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entity.getSearchId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getName());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getType());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // Matches on searchId alone; the entity's other fields play no part in which row
                // is removed.
                return "DELETE FROM `search_history` WHERE `searchId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory entity) {
                if (entity.getSearchId() == null) {
                    // In SQL "= NULL" is never true, so an entity with a null searchId deletes
                    // nothing and handle returns 0.
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getSearchId());
                }
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history where search_type = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches by name across every type, so a name saved under two types gets its time
                // updated in both rows.
                return "UPDATE search_history SET search_time = ? WHERE search_name = ?";
            }
        };
    }

    @Override
    public void addHistory(SearchHistory... searchHistories) {
        this.database.beginTransaction();
        try {
            // All entries share one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the rows already inserted in this call.
            this.insertionAdapter.insert(searchHistories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delHistory(SearchHistory searchHistory) {
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is 0 when no row has that searchId.
            int _result = 0 + this.deletionAdapter.handle(searchHistory);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByType(int type) {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared statement even when execution throws.
        SupportSQLiteStatement _stmt = this.deleteByTypeStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindLong(1, type);
            // Returns the number of rows removed; for example, three saved searches of that type
            // give 3.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(_stmt);
        }
    }

    @Override
    public int clearHistory() {
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public List<SearchHistory> getAll() {
        // Newest 15 rows across all types. "limit 0, 15" means offset 0 and count 15, and in
        // SQLite, rows whose search_time is NULL sort last under DESC.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY search_time desc limit 0, 15", 0);
        return readList(_statement);
    }

    @Override
    public SearchHistory searchHistoryByName(String name, int type) {
        // The second argument is the number of bind parameters and must equal the count of "?" in
        // the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE search_name = ? and search_type = ?", 2);
        if (name == null) {
            // A NULL bind makes "search_name = NULL" false for every row, so a null name always
            // returns null.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        _statement.bindLong(2, type);
        // If several rows share the name and type, only the first row the cursor returns is used.
        return readFirst(_statement);
    }

    @Override
    public SearchHistory searchHistoryByName(String name) {
        // Matches any type, unlike the overload that also filters on search_type.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE search_name = ?", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return readFirst(_statement);
    }

    @Override
    public void updateHistory(long time, String name) {
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindLong(1, time);
            if (name == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, name);
            }
            // The row count is ignored, so a name with no row changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatement.release(_stmt);
        }
    }

    @Override
    public List<SearchHistory> searchHistoryByType(int type) {
        // At most 10 rows of one type, newest first, while getAll returns up to 15 across all
        // types.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE search_type = ? ORDER BY search_time DESC LIMIT 10", 1);
        _statement.bindLong(1, type);
        return readList(_statement);
    }

    /**
     * Runs the query and reads every row; the cursor and the pooled query are released either way.
     */
    private List<SearchHistory> readList(RoomSQLiteQuery _statement) {
        Cursor _cursor = this.database.query(_statement);
        try {
            // getCount sizes the list up front, so it does not grow while the rows are read.
            List<SearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            // release hands the query back to Room's pool, so the query must not be used after
            // this method returns.
            _statement.release();
        }
    }

    /**
     * Reads only the first matching row; no match returns null.
     */
    private SearchHistory readFirst(RoomSQLiteQuery _statement) {
        Cursor _cursor = this.database.query(_statement);
        try {
            if (_cursor.moveToFirst()) {
                return readRow(_cursor);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static SearchHistory readRow(Cursor _cursor) {
        // Columns are found by name, so the column order of SELECT * does not matter. A column
        // absent from the cursor throws IllegalArgumentException.
        int _cursorIndexOfSearchTime = _cursor.getColumnIndexOrThrow("search_time");
        int _cursorIndexOfSearchId = _cursor.getColumnIndexOrThrow("searchId");
        int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("search_name");
        int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("search_type");
        SearchHistory item = new SearchHistory();
        // isNull is checked first because getLong and getInt return 0 for NULL.
        if (!_cursor.isNull(_cursorIndexOfSearchTime)) {
            item.setSearch_time(_cursor.getLong(_cursorIndexOfSearchTime));
        }
        if (!_cursor.isNull(_cursorIndexOfSearchId)) {
            item.setSearchId(_cursor.getInt(_cursorIndexOfSearchId));
        }
        // getString already returns null for a NULL column, so this field needs no isNull check.
        item.setName(_cursor.getString(_cursorIndexOfName));
        if (!_cursor.isNull(_cursorIndexOfType)) {
            item.setType(_cursor.getInt(_cursorIndexOfType));
        }
        return item;
    }
}
