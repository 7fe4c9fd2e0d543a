package com.example.infoxmed_android.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本6升级到7：历史使用助手表新增更新时间 updateTime（按最近使用排序）。
 * Existing rows take their createTime as updateTime.
 */
public class MigrationFrom6To7 extends Migration {

    public MigrationFrom6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(AppDatabase_Impl.SQL_CREATE_HISTORY_USAGE_ASSISTANT);
        // The guard keeps the step repeatable, because SQLite rejects an ADD COLUMN for a column
        // that already exists.
        if (!hasColumn(database, "history_usage_assistant", "updateTime")) {
            // SQLite needs a default to add a NOT NULL column to a table that may already hold
            // rows; the placeholder 0 is overwritten by the next statement.
            database.execSQL("ALTER TABLE `history_usage_assistant` ADD COLUMN `updateTime` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("UPDATE `history_usage_assistant` SET `updateTime` = `createTime`");
        }
    }

    private static boolean hasColumn(SupportSQLiteDatabase database, String table, String column) {
        // try-with-resources closes the cursor on every exit, including the early return true.
        try (Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)")) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(nameIndex))) {
                    return true;
                }
            }
        }
        return false;
    }
}
