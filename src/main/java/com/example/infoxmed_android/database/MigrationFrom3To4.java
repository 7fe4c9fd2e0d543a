/*
 * Room migration from schema version 3 to 4 that runs one statement,
 * AppDatabase_Impl.SQL_CREATE_HISTORICAL_SEARCH, and does not touch existing rows.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本3升级到4：新增历史搜索表 historical_search
 */
public class MigrationFrom3To4 extends Migration {

    public MigrationFrom3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(AppDatabase_Impl.SQL_CREATE_HISTORICAL_SEARCH);
    }
}
