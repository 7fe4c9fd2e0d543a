/*
 * Records which documents have been read in a small SQLite table and returns every recorded id.
 * open acquires the writable database and close releases it. While the database is closed, insert
 * does nothing and the query returns an empty list.
 */
package com.example.infoxmed_android.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读文献记录（文献搜索列表标记已读）
 * Ids are kept in readStatusTbl of "read_status_db", one row per id. open before use, close when
 * done.
 */
public class ReadStatusDataSource {

    private static final String TABLE_NAME = "readStatusTbl";

    private final ReadStatusOpenHelper dbHelper;
    private SQLiteDatabase database;

    public ReadStatusDataSource(Context context) {
        dbHelper = new ReadStatusOpenHelper(context);
    }

    public void open() {
        // On first use this creates the table through onCreate, and it may block on disk I/O.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
        database = null;
    }

    /**
     * 记录已读，同一 id 只存一次
     */
    public void insertReadStatus(String documentId) {
        // Calls made before open or after close, and null ids, are ignored.
        if (database == null || documentId == null) return;
        ContentValues values = new ContentValues();
        values.put("documentId", documentId);
        values.put("readTime", System.currentTimeMillis());
        // documentId is the primary key, so a repeated id replaces its row, leaving one row per id
        // with readTime set to the latest read.
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 全部已读 id
     */
    public List<String> getAllReadStatus() {
        List<String> ids = new ArrayList<>();
        if (database == null) return ids;
        // try-with-resources closes the cursor even if reading throws. No ORDER BY is given, so
        // the order of ids is whatever SQLite returns.
        try (Cursor cursor = database.query(TABLE_NAME, new String[]{"documentId"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    private static class ReadStatusOpenHelper extends SQLiteOpenHelper {
        ReadStatusOpenHelper(Context context) {
            super(context, "read_status_db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    "documentId TEXT PRIMARY KEY," +
                    "readTime INTEGER DEFAULT 0" +
                    ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
