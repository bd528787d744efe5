/*
 * Opens one shared Room database at schema version 3 with the search_history and material_history
 * tables. It is built lazily under a class lock, as in AppDatabase, but under a separate file
 * name. Its migrations take a version 1 file through the search_history change, and a version 2
 * file to the new material_history table. destroyInstance closes the database and clears the
 * field, so a later getInstance reopens it and reads the preference value again.
 */
package com.braderex.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.braderex.common.db.bean.MaterialHistory;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.db.dao.MaterialHistoryDao;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

@Database(entities = {SearchHistory.class, MaterialHistory.class},version = 3,exportSchema = false)
public abstract class AppDatabase2 extends RoomDatabase {
    private static AppDatabase2 INSTANCE;
    public static AppDatabase2 getInstance(Context context)
    {
        if(INSTANCE == null) {
            synchronized (AppDatabase2.class) {
                if (INSTANCE == null) {
                    String value = PreferenceUtils.getDefaultValue(context);
                    // The fallback already ends in "123" and the builder appends "123" again: an
                    // empty value gives the file "visitor123123", while a value "abc" gives
                    // "abc123".
                    value = TextFormatUtils.isEmptyOrEmptyJson(value) ?"visitor123": value;
                    // Both migrations are registered so Room can chain them: a version 1 file runs
                    // MIGRATION_1_2 and then MIGRATION_2_3 to reach version 3.
                    INSTANCE = Room.databaseBuilder(context,
                            AppDatabase2.class, value + "123")
                            .addMigrations(MIGRATION_1_2,MIGRATION_2_3)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance(){
        if(INSTANCE!=null){
            INSTANCE.close();
            INSTANCE = null;
        }
    }

    // Reads the static instance, so the answer does not depend on which object it is called on.
    public boolean hasOpenInstance(){
        if(INSTANCE!=null){
            return INSTANCE.isOpen();
        }
        return false;
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All search history is removed before search_type is added, so no old row carries a
            // null type.
            database.execSQL(" DELETE FROM search_history");
            database.execSQL("ALTER TABLE search_history "
                    + " ADD COLUMN search_type INTEGER");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This table must match the check in AppDatabase2_Impl.validateMigration after migration. That check
            // expects idcard_front and idcard_back, which this statement creates, so
            // changes to the entity or here must keep the two in step.
            database.execSQL("CREATE TABLE `material_history` (`id` INTEGER, `login_name` TEXT, " +
                    "`order_id` TEXT, " +
                    "`material_type` INTEGER,`brand_name` TEXT,`brand_desc` TEXT," +
                    "`brand_sampleimg` TEXT," +
                    "`service_item` TEXT," +
                    "`applypeople_name` TEXT," +
                    "`social_code` TEXT," +
                    "`address` TEXT," +
                    "`nationality` TEXT," +
                    "`email` TEXT," +
                    "`common_name` TEXT," +
                    "`material_img` TEXT," +
                    "`idcard_front` TEXT," +
                    "`idcard_back` TEXT," +
                    "`exit_time` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    public abstract MaterialHistoryDao getMaterialHistoryDao();
}
