/*
 * Implements the Room plumbing for AppDatabase at schema version 2, with only the search_history
 * table. It follows the same pattern as AppDatabase2_Impl. RoomOpenHelper creates the table and
 * writes this class's identity hash in a new file, runs the registered migrations and then
 * validateMigration on an upgrade, and checks the hash on each open. getSearchHistoryDao and
 * clearAllTables then work through inherited RoomDatabase methods.
 */
package com.braderex.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.braderex.common.db.dao.SearchHistoryDao;
import com.braderex.common.db.dao.SearchHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
    private volatile SearchHistoryDao searchHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 2 here must equal version = 2 on AppDatabase, and the hash string passed
        // last must equal the one inserted into room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These four columns must stay in step with validateMigration below and with the
                // column that MIGRATION_1_2 adds, since both paths must end in the same table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`searchId` INTEGER PRIMARY KEY "
                        + "AUTOINCREMENT, `search_name` TEXT, "
                        + "`search_time` INTEGER, `search_type` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // This hash differs from the one AppDatabase2_Impl writes; opening a file whose
                // stored hash differs from this one fails the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, \"c5b59100e61be1849a22ac7aee3f6a6e\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database in mDatabase and starts invalidation tracking before the
                // user callbacks run.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                // The Column arguments are name, type, not-null flag and primary-key position:
                // searchId is key column 1, the others are outside the key, and all of them are
                // nullable.
                _columnsSearchHistory.put("searchId", new TableInfo.Column("searchId", "INTEGER", false, 1));
                _columnsSearchHistory.put("search_name", new TableInfo.Column("search_name", "TEXT", false, 0));
                _columnsSearchHistory.put("search_time", new TableInfo.Column("search_time", "INTEGER", false, 0));
                _columnsSearchHistory.put("search_type", new TableInfo.Column("search_type", "INTEGER", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                TableInfo _infoSearchHistory = new TableInfo("search_history",
                        _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // Reads the table as migrated; after MIGRATION_1_2 it must show search_type as a
                // nullable INTEGER for the comparison to pass.
                TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history(com.braderex.common.db.bean.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
            }
        }, "c5b59100e61be1849a22ac7aee3f6a6e");
        final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only search_history is tracked, since it is the one entity table here.
        return new InvalidationTracker(this, "search_history");
    }

    /**
     * Room 1.1.1 declares this abstract: empties every entity table in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full checkpoint and a VACUUM shrink the file. VACUUM
            // is skipped while an outer transaction is still open, because SQLite refuses it
            // there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        // Double-checked lazy creation: the volatile field lets later calls return without taking
        // the lock, and the recheck under the lock keeps one DAO per database object.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized (this) {
                if (searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }
}
