/*
 * Room migration from schema version 4 to 5 that executes only
 * AppDatabase_Impl.SQL_CREATE_WORK_FLOW_TASK and leaves existing tables unchanged.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本4升级到5：新增工作流任务表 work_flow_task
 */
public class MigrationFrom4To5 extends Migration {

    public MigrationFrom4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(AppDatabase_Impl.SQL_CREATE_WORK_FLOW_TASK);
    }
}
