/*
 * Room migration from schema version 5 to 6 that creates history_usage_assistant with an
 * autoincrement id and three NOT NULL integer columns.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本5升级到6：新增历史使用助手表 history_usage_assistant（此版本还没有 updateTime）
 */
public class MigrationFrom5To6 extends Migration {

    public MigrationFrom5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present, so a repeated run
        // does not fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `history_usage_assistant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
    }
}
