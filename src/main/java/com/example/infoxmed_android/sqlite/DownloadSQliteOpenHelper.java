/*
 * Keeps a local SQLite record of downloaded documents in the table downloadTbl of the database
 * download_1db. insert, update and delete open the writable database and close it after one
 * statement. query and time return open cursors that the caller must read and close. Lookups by
 * documentId keep the value from the last matching row, and queryProgress folds the stored
 * percentage into a three-way status code.
 */
package com.example.infoxmed_android.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DownloadSQliteOpenHelper extends SQLiteOpenHelper {
    public static String url;
    public static String name;
    //数据库版本号
    private static Integer version = 3;
    private String filename;


    /**
     * 创建数据库
     */
    public DownloadSQliteOpenHelper(Context context) {
        super(context, "download_1db", null, version);
    }


    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet, so it already holds every column
        // the upgrade steps add, and a fresh install never goes through onUpgrade.
        sqLiteDatabase.execSQL("create table downloadTbl(id integer primary key autoincrement," +
                "documentId int ," +
                "name varchar(200)," +
                "author varchar(200)," +
                "time varchar(200)," +
                "pmid varchar(200)," +
                "sourcejournal varchar(200)," +
                "docdoi varchar(200)," +
                "inif float," +
                "progress int," +
                "url varchar(200)," +
                "pdftime varchar(200)," +
                "filename varchar(200)," +
                "docPublishType varchar(200)," +
                "docKeywords varchar(200)," +
                " citedBy INTEGER," +
                " zkyArea varchar(200)," +
                "userId INTEGER DEFAULT 0," +
                "type INTEGER DEFAULT 0" +
                ")");

    }

    /**
     * The steps are cumulative and checked separately: from version 1 both blocks run and add four
     * columns, while from version 2 only userId and type are added. Existing rows get 0 for userId
     * and type through DEFAULT, and null for citedBy and zkyArea.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本 2 添加 citedBy 和 zkyArea
        if (oldVersion < 2) {
            db.execSQL("alter table downloadTbl ADD COLUMN citedBy INTEGER");
            db.execSQL("alter table downloadTbl ADD COLUMN zkyArea varchar(200)");
        }

// 版本 3 添加 userId 和 type
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE downloadTbl ADD COLUMN userId INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE downloadTbl ADD COLUMN type INTEGER DEFAULT 0");
        }
    }

    /**
     * 添加数据
     */
    public void insert(ContentValues values) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.insert("downloadTbl", null, values);
        sqLiteDatabase.close();
    }

    /**
     * 查询所有数据
     */
    public Cursor query() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor query = writableDatabase.query(
                "downloadTbl", //表名
                null,
                null,
                null,
                null,
                null,
                null
        );
        // The database is left open because the returned cursor reads through it; the caller
        // closes the cursor.
        return query;
    }
    /**
     * 所有下载的时间
     */
    public Cursor time() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Grouping by pdftime returns each distinct download time once, so three rows stamped with
        // two different times give two rows.
        return writableDatabase.rawQuery("select pdftime from downloadTbl group by pdftime", null);
    }
    /**
     * 根据下载的文件id获取本地文件名
     */
    public String queryFileName(int documentId){

        SQLiteDatabase  writableDatabase = getWritableDatabase();
        Cursor  query = writableDatabase.rawQuery(
                "select filename from downloadTbl where documentId="+documentId, null);

        // When several rows share documentId, the last row's filename wins. With no match, the
        // field keeps whatever an earlier call stored, or null on the first call.
        while (query.moveToNext()){
            filename = query.getString(query.getColumnIndex("filename"));
        }
        query.close();
        // Every slash is removed, not just a leading one: a stored "dir/a.pdf" comes back as
        // "dira.pdf".
        if (filename != null) filename=filename.replace("/","");
        return filename;
    }

    /**
     * 根据下载的文件id获到进度
     */
    public int queryProgress(int documentId){

        SQLiteDatabase  writableDatabase = getWritableDatabase();
        Cursor  query = writableDatabase.rawQuery(
                "select progress from downloadTbl where documentId="+documentId, null);

        int progress = 0;
        while (query.moveToNext()){
            progress = query.getInt(query.getColumnIndex("progress"));
        }
        query.close();
        // The stored percentage maps to a status: 0 when no row matched or progress is 0, 2 when
        // it is exactly 100, and 1 otherwise, so 40 gives 1.
        if(progress==0){
            return 0;
        }else if(progress==100){
            return 2;
        }else{
            return 1;
        }
    }

    /**
     * 按下载文件id将进度更新为100（已完成）
     */
    public void update(int documentId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Every row with this documentId is marked complete, after which queryProgress reports 2
        // for it.
        String l=("update downloadTbl set progress=100 where documentId="+documentId);
        Log.e("TAG", "update: "+l );
        sqLiteDatabase.execSQL(l);
        sqLiteDatabase.close();
    }


    //删除文件的下载记录（删除的是下载表中的对应行）
    public void delete(int id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // The argument is compared with documentId, not the autoincrement id, so all rows for that
        // document are removed.
        sqLiteDatabase.execSQL("delete from downloadTbl where documentId=" + id);
        sqLiteDatabase.close();
    }


}
