/*
 * Implements the Room plumbing for AppDatabase2: it builds the SQLite open helper, creates the two
 * entity tables in a new file, checks their shape after any migration, and hands out the
 * MaterialHistoryDao. RoomOpenHelper drives the delegate below. It calls createAllTables on a
 * fresh file, and on an upgrade it runs the registered migrations and then validateMigration. It
 * calls onOpen each time the file opens, and there the identity hash written by createAllTables is
 * compared with the one passed to RoomOpenHelper. The DAO and clearAllTables then reach the
 * database through inherited RoomDatabase methods.
 */
package com.braderex.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.braderex.common.db.dao.MaterialHistoryDao;
import com.braderex.common.db.dao.MaterialHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase2_Impl extends AppDatabase2 {
    /**
     * Built lazily by getMaterialHistoryDao; it is volatile so the unlocked read there sees a
     * fully constructed DAO.
     */
    private volatile MaterialHistoryDao materialHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(3) is the schema version and must equal version = 3 on AppDatabase2. The
        // trailing hash string must equal the one inserted below, or the identity check on open
        // fails.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps this from failing when the table is already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`search_name` TEXT, `search_time` INTEGER, `search_type` INTEGER)");


                // The column order differs from MIGRATION_2_3, which does not affect the check,
                // but the columns must still match the check in validateMigration().
                db.execSQL("CREATE TABLE IF NOT EXISTS `material_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " `login_name` TEXT, `material_type` INTEGER," +
                        " `brand_name` TEXT," +
                        " `brand_desc` TEXT," +
                        " `brand_sampleimg` TEXT," +
                        " `service_item` TEXT," +
                        " `applypeople_name` TEXT," +
                        " `social_code` TEXT," +
                        " `address` TEXT," +
                        " `nationality` TEXT," +
                        " `email` TEXT," +
                        " `common_name` TEXT," +
                        " `material_img` TEXT," +
                        " `order_id` TEXT," +
                        " `idcard_front` TEXT," +
                        " `idcard_back` TEXT," +
                        " `exit_time` INTEGER)");


                // room_master_table records the schema identity hash. It is not an entity table,
                // so dropAllTables and clearAllTables leave it alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any row with the same id, so running this again
                // still leaves a single hash row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, \"53ac87e7ac4e978428c19ada080dd6fe\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Removes only the two entity tables, which createAllTables can rebuild.
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
                db.execSQL("DROP TABLE IF EXISTS `material_history`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the RoomDatabase.Callback objects added on the builder and is
                // null when none were added; each one gets onCreate in the order it was added.
                if (AppDatabase2_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase2_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before any user callback runs,
                // so a callback that queries here finds both ready.
                AppDatabase2_Impl.this.mDatabase = db;
                AppDatabase2_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase2_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase2_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each TableInfo.Column takes a name, a type, a not-null flag and a primary-key
                // position. false means NULL is allowed, 1 marks searchId as the first key column,
                // and 0 marks a column outside the key.
                HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("searchId", new TableInfo.Column("searchId", "INTEGER", false, 1));
                _columnsSearchHistory.put("search_name", new TableInfo.Column("search_name", "TEXT", false, 0));
                _columnsSearchHistory.put("search_time", new TableInfo.Column("search_time", "INTEGER", false, 0));
                _columnsSearchHistory.put("search_type", new TableInfo.Column("search_type", "INTEGER", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                TableInfo _infoSearchHistory = new TableInfo("search_history",
                        _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // TableInfo.read builds the same kind of description from the file as it stands
                // after the migrations ran.
                TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
                // A mismatch in any column's name, type, null rule or key position, or in the
                // foreign keys or indices, throws here. The open then fails instead of running
                // with a table of another shape.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history(com.braderex.common.db.bean.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }

                // Eighteen columns are expected, with id as the only key column. A column added to
                // the entity needs an entry here as well as in both CREATE TABLE statements.
                HashMap<String, TableInfo.Column> _columnsMaterialHistory = new HashMap<String, TableInfo.Column>(18);
                _columnsMaterialHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsMaterialHistory.put("login_name", new TableInfo.Column("login_name", "TEXT", false, 0));
                _columnsMaterialHistory.put("material_type", new TableInfo.Column("material_type", "INTEGER", false, 0));
                _columnsMaterialHistory.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0));
                _columnsMaterialHistory.put("brand_desc", new TableInfo.Column("brand_desc", "TEXT", false, 0));
                _columnsMaterialHistory.put("brand_sampleimg", new TableInfo.Column("brand_sampleimg", "TEXT", false, 0));
                _columnsMaterialHistory.put("service_item", new TableInfo.Column("service_item", "TEXT", false, 0));
                _columnsMaterialHistory.put("applypeople_name", new TableInfo.Column("applypeople_name", "TEXT", false, 0));
                _columnsMaterialHistory.put("social_code", new TableInfo.Column("social_code", "TEXT", false, 0));
                _columnsMaterialHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsMaterialHistory.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0));
                _columnsMaterialHistory.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsMaterialHistory.put("common_name", new TableInfo.Column("common_name", "TEXT", false, 0));
                _columnsMaterialHistory.put("material_img", new TableInfo.Column("material_img", "TEXT", false, 0));
                _columnsMaterialHistory.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
                _columnsMaterialHistory.put("idcard_front", new TableInfo.Column("idcard_front", "TEXT", false, 0));
                _columnsMaterialHistory.put("idcard_back", new TableInfo.Column("idcard_back", "TEXT", false, 0));
                _columnsMaterialHistory.put("exit_time", new TableInfo.Column("exit_time", "INTEGER", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysMaterialHistory = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesMaterialHistory = new HashSet<TableInfo.Index>(0);
                TableInfo _infoMaterialHistory = new TableInfo("material_history",
                        _columnsMaterialHistory, _foreignKeysMaterialHistory, _indicesMaterialHistory);
                TableInfo _existingMaterialHistory = TableInfo.read(db, "material_history");
                if (!_infoMaterialHistory.equals(_existingMaterialHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle material_history(com.braderex.common.db.bean.MaterialHistory).\n"
                            + " Expected:\n" + _infoMaterialHistory + "\n"
                            + " Found:\n" + _existingMaterialHistory);
                }
            }
        }, "53ac87e7ac4e978428c19ada080dd6fe");
        // The open helper gets the file name chosen in AppDatabase2.getInstance and this
        // RoomOpenHelper as its callback, and the factory set on the builder creates it.
        final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These are the tables whose writes the tracker reports to observers, so the names must
        // match the tables created above.
        return new InvalidationTracker(this, "search_history","material_history");
    }

    /**
     * Room 1.1.1 declares this abstract: empties every entity table in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure on the second one rolls back the
            // first.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_history`");
            _db.execSQL("DELETE FROM `material_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint writes logged pages back into the main file, and VACUUM then
            // rebuilds that file to release the space of the deleted rows.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller wrapped
            // this call in an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MaterialHistoryDao getMaterialHistoryDao() {
        // This path skips the lock once the DAO exists. Otherwise the check is repeated under the
        // lock, so two threads never build two DAOs.
        if (materialHistoryDao != null) {
            return materialHistoryDao;
        } else {
            synchronized (this) {
                if (materialHistoryDao == null) {
                    materialHistoryDao = new MaterialHistoryDaoImpl(this);
                }
                return materialHistoryDao;
            }
        }
    }
}
