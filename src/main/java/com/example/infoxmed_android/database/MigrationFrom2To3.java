/*
 * Room migration from schema version 2 to 3 that executes the single statement
 * AppDatabase_Impl.SQL_CREATE_TODAY_USER_TIME and leaves existing tables as they are.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本2升级到3：新增用户今日计时表 today_user_time
 */
public class MigrationFrom2To3 extends Migration {

    public MigrationFrom2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(AppDatabase_Impl.SQL_CREATE_TODAY_USER_TIME);
    }
}
