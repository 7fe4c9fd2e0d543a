/*
 * Creates the advanced search history database through SQLiteOpenHelper. The version-1 schema is
 * built by onCreate the first time the database is opened.
 */
package com.example.infoxmed_android.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns advancedSearchHistoryTbl in "advanced_search_history_db": one row per advanced search
 * expression, with the time it was run.
 */
public class AdvancedSearchHistorySearchSQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "advancedSearchHistoryTbl";
    private static final int DB_VERSION = 1;

    public AdvancedSearchHistorySearchSQLiteOpenHelper(Context context) {
        // The database file is only created or opened when getReadableDatabase or
        // getWritableDatabase is first called.
        super(context, "advanced_search_history_db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // content defaults to an empty string and searchTime to 0 when an insert omits them.
        // AUTOINCREMENT ids are never reused after rows are deleted.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content TEXT DEFAULT ''," +
                "searchTime INTEGER DEFAULT 0" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
