/*
 * Room migration from schema version 1 to 2 that runs one statement,
 * AppDatabase_Impl.SQL_CREATE_DOCUMENT, and reads or changes no existing rows.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本1升级到2：新增文档状态表 document
 */
public class MigrationFrom1To2 extends Migration {

    public MigrationFrom1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(AppDatabase_Impl.SQL_CREATE_DOCUMENT);
    }
}
