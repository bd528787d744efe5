/*
 * Opens one shared Room database at schema version 2 that holds the search_history table.
 * getInstance builds it on the first call under a class lock and returns the same object after
 * that. The database file is named after PreferenceUtils.getDefaultValue. destroyInstance closes
 * the database and clears the field, so the next getInstance opens it again and reads the name
 * anew.
 */
package com.braderex.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.db.dao.SearchHistoryDao;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

@Database(entities = {SearchHistory.class},version = 2,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;
    public static AppDatabase getInstance(Context context)
    {
        if(INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    String value = PreferenceUtils.getDefaultValue(context);
                    if(TextFormatUtils.isEmptyOrEmptyJson(value)){
                        // Each distinct preference value gives its own database file; for example,
                        // an empty value opens the file named "visitor".
                        value = "visitor";
                    }

                    INSTANCE = Room.databaseBuilder(context,
                            AppDatabase.class, value).addMigrations(MIGRATION_1_2)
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

    // Reports on the static shared instance, not on the object it is called on, and returns false
    // when none has been built or it was destroyed.
    public boolean hasOpenInstance(){
        if(INSTANCE!=null){
            return INSTANCE.isOpen();
        }
        return false;
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows are deleted before the column is added, so no upgraded row is left with a null
            // search_type.
            database.execSQL(" DELETE FROM search_history");
            database.execSQL("ALTER TABLE search_history "
                    + " ADD COLUMN search_type INTEGER");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Book "
                    + " ADD COLUMN pub_year INTEGER");
        }
    };

    public abstract SearchHistoryDao getSearchHistoryDao();
}
