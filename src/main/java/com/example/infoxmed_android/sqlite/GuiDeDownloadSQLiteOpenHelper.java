/*
 * Stores records of downloaded guide documents in the table guiDeDownloadTbl of the database
 * guide_download_db, with rows looked up and deleted by the ids column. insert and deleteById open
 * the writable database and close it after one statement. queryAll and queryByUserID return open
 * cursors for the caller to close. queryFileName and isIdExist each read from the rows matching
 * one ids value. Every column except id has a default, so an insert may leave any of them out.
 */
package com.example.infoxmed_android.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GuiDeDownloadSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "guiDeDownloadTbl";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which changes nothing, so
     * existing tables keep the columns they were created with.
     */
    private static final int DB_VERSION = 1;

    public GuiDeDownloadSQLiteOpenHelper(Context context) {
        super(context, "guide_download_db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets the statement run against a file that already holds the table without
        // failing.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "ejks TEXT DEFAULT ''," +
                "pdftime TEXT DEFAULT ''," +
                "ids INTEGER DEFAULT 0," +
                "docId INTEGER DEFAULT 0," +
                "framer TEXT DEFAULT ''," +
                "docPublishTime INTEGER DEFAULT 0," +
                "keshi TEXT DEFAULT ''," +
                "qiniuUrl TEXT DEFAULT ''," +
                "pmid INTEGER DEFAULT 0," +
                "docAbstractZh TEXT DEFAULT ''," +
                "docAbstract TEXT DEFAULT ''," +
                "provenance TEXT DEFAULT ''," +
                "framerId INTEGER DEFAULT 0," +
                "titleEn TEXT DEFAULT ''," +
                "titleCn TEXT DEFAULT ''," +
                "pdfUrl TEXT DEFAULT ''," +
                "day TEXT DEFAULT ''," +
                "status INTEGER DEFAULT 0," +
                "userId INTEGER DEFAULT 0" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * 插入数据
     */
    public void insert(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * 查询所有数据
     */
    public Cursor queryAll() {
        SQLiteDatabase db = getWritableDatabase();
        return db.query(
                TABLE_NAME, //表名
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    public Cursor queryByUserID(int userID) {
        SQLiteDatabase db = getWritableDatabase();
        // userId is passed as a bound argument; rows inserted without one carry the default 0, so
        // queryByUserID(0) returns them.
        Cursor cursor = db.query(
                TABLE_NAME,
                null,
                "userId=?",
                new String[]{String.valueOf(userID)},
                null,
                null,
                null
        );
        return cursor;
    }

    public String queryFileName(int ids) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select pdfUrl from " + TABLE_NAME + " where ids=" + ids, null);
        // Returns the pdfUrl of the last matching row. With no match, it returns null.
        String filename = null;
        while (cursor.moveToNext()) {
            filename = cursor.getString(cursor.getColumnIndex("pdfUrl"));
        }
        cursor.close();
        return filename;
    }

    /**
     * 根据ID删除数据
     */
    public void deleteById(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // This matches the ids column, not the autoincrement id, and removes every row sharing
        // that value; with no match nothing is deleted.
        db.delete(TABLE_NAME, "ids=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * 根据ID查询数据是否存在
     */
    public boolean isIdExist(int id) {
        boolean isExist = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;

        try {
            // LIMIT 1 stops at the first match, so moveToFirst is true exactly when at least one
            // row has this ids value.
            cursor = db.rawQuery("SELECT 1 FROM " + TABLE_NAME + " WHERE ids = ? LIMIT 1", new String[]{String.valueOf(id)});
            isExist = cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            // Any query error is printed and the method answers false, as if the row were absent.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after the cursor, on success and on failure alike.
            db.close();
        }
        return isExist;
    }
}
