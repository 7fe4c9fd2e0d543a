/*
 * Builds and checks the Room database of six tables, hands out one shared MyDao and clears all
 * rows on demand. createOpenHelper connects a RoomOpenHelper delegate at version 7. On a new file
 * it runs createAllTables. On an older version the migrations given to the builder run, and then
 * onValidateSchema compares each live table with its expected columns and stops at the first
 * mismatch. createInvalidationTracker lists the same six tables so that observers hear of writes,
 * and MyDao() creates the DAO once under double-checked locking.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.infoxmed_android.dao.MyDao;
import com.example.infoxmed_android.dao.MyDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the style Room 2.6.1 generates, because room-compiler would also rewrite
 * MyDao_Impl. Room.databaseBuilder loads this class by name. The tables and columns are the ones
 * MyDao_Impl's SQL uses; the CREATE TABLE statements are the same text the migrations run, so a
 * migrated database passes onValidateSchema. The identity hash is fixed: changing any table
 * means changing it and adding a migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // ch_pdf uses pmid as an AUTOINCREMENT key, so a row inserted with a null pmid gets a generated
  // one; the other three columns are NOT NULL integers.
  static final String SQL_CREATE_CH_PDF = "CREATE TABLE IF NOT EXISTS `ch_pdf` (`pmid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL)";

  // update_number is the only snake_case column in this schema, so its validation entry must use
  // exactly this spelling.
  static final String SQL_CREATE_DOCUMENT = "CREATE TABLE IF NOT EXISTS `document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `update_number` INTEGER NOT NULL, `status` INTEGER NOT NULL)";

  // userID has a capital D, as in TodayUserTimeBean; validation compares column names exactly, and
  // todayTime is left nullable.
  static final String SQL_CREATE_TODAY_USER_TIME = "CREATE TABLE IF NOT EXISTS `today_user_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `todayTime` TEXT, `userTime` INTEGER NOT NULL)";

  // searchContext is nullable TEXT, while type and searchTime are NOT NULL integers.
  static final String SQL_CREATE_HISTORICAL_SEARCH = "CREATE TABLE IF NOT EXISTS `historical_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `searchContext` TEXT, `searchTime` INTEGER NOT NULL)";

  // work_flow_task has no AUTOINCREMENT. Its key is the text sessionId, set by a table-level
  // PRIMARY KEY clause, so a second row with the same sessionId conflicts instead of adding a row,
  // and taskId may be null.
  static final String SQL_CREATE_WORK_FLOW_TASK = "CREATE TABLE IF NOT EXISTS `work_flow_task` (`taskId` TEXT, `sessionId` TEXT NOT NULL, `taskName` TEXT, `taskIcon` TEXT, `taskDesc` TEXT, `taskStatus` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))";

  // These columns mirror the five fields of HistoryUsageAssistantBean; the two time columns are
  // NOT NULL integers that hold the long values.
  static final String SQL_CREATE_HISTORY_USAGE_ASSISTANT = "CREATE TABLE IF NOT EXISTS `history_usage_assistant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)";

  // volatile, so a DAO created under the lock in MyDao() is seen fully built by threads that read
  // it without locking.
  private volatile MyDao _myDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 7 with the version stored in the file to decide whether to
    // create the tables or to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are created, dropped and cleared in the same order; there are no foreign keys, so
        // that order does not affect correctness.
        db.execSQL(SQL_CREATE_CH_PDF);
        db.execSQL(SQL_CREATE_DOCUMENT);
        db.execSQL(SQL_CREATE_TODAY_USER_TIME);
        db.execSQL(SQL_CREATE_HISTORICAL_SEARCH);
        db.execSQL(SQL_CREATE_WORK_FLOW_TASK);
        db.execSQL(SQL_CREATE_HISTORY_USAGE_ASSISTANT);
        // room_master_table keeps the identity hash in row 42; RoomOpenHelper reads it on later
        // opens and rejects the file if it differs from the hash passed to the constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33fbb1e4d19b00858c13c0e177991c90')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration; afterwards each registered callback is told, so it
        // can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `ch_pdf`");
        db.execSQL("DROP TABLE IF EXISTS `document`");
        db.execSQL("DROP TABLE IF EXISTS `today_user_time`");
        db.execSQL("DROP TABLE IF EXISTS `historical_search`");
        db.execSQL("DROP TABLE IF EXISTS `work_flow_task`");
        db.execSQL("DROP TABLE IF EXISTS `history_usage_assistant`");
        // Copied to a local once and checked for null, because no callbacks may have been
        // registered with the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a new file; it forwards to the
        // builder callbacks, which could seed rows, for example.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is set up before the user onOpen
        // callbacks see the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // None of these six tables is FTS, so Room has created no FTS sync triggers here for this
        // call to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no views or FTS content tables need rebuilding after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every table is checked the same way: build the expected TableInfo from columns, foreign
        // keys and indices, read the live table with TableInfo.read, and compare. The Column
        // arguments are the name, the type affinity, notNull, the primary key position (1 for the
        // key, 0 otherwise), the default value and the origin.
        final HashMap<String, TableInfo.Column> _columnsChPdf = new HashMap<String, TableInfo.Column>(4);
        _columnsChPdf.put("pmid", new TableInfo.Column("pmid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChPdf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChPdf.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChPdf.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChPdf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChPdf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChPdf = new TableInfo("ch_pdf", _columnsChPdf, _foreignKeysChPdf, _indicesChPdf);
        final TableInfo _existingChPdf = TableInfo.read(db, "ch_pdf");
        // The first mismatch returns at once with the expected and found descriptions, so later
        // tables are not checked, and Room then fails to open with this message.
        if (!_infoChPdf.equals(_existingChPdf)) {
          return new RoomOpenHelper.ValidationResult(false, "ch_pdf(com.example.infoxmed_android.bean.ChPdfBean).\n"
                  + " Expected:\n" + _infoChPdf + "\n"
                  + " Found:\n" + _existingChPdf);
        }
        // All four document columns are NOT NULL integers, so every notNull flag here is true.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(4);
        _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("update_number", new TableInfo.Column("update_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(db, "document");
        if (!_infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "document(com.example.infoxmed_android.bean.DocumentStatusBean).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsTodayUserTime = new HashMap<String, TableInfo.Column>(4);
        _columnsTodayUserTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodayUserTime.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false because the CREATE statement leaves todayTime without NOT NULL; a
        // difference in this flag alone fails validation.
        _columnsTodayUserTime.put("todayTime", new TableInfo.Column("todayTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodayUserTime.put("userTime", new TableInfo.Column("userTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodayUserTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodayUserTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodayUserTime = new TableInfo("today_user_time", _columnsTodayUserTime, _foreignKeysTodayUserTime, _indicesTodayUserTime);
        final TableInfo _existingTodayUserTime = TableInfo.read(db, "today_user_time");
        if (!_infoTodayUserTime.equals(_existingTodayUserTime)) {
          return new RoomOpenHelper.ValidationResult(false, "today_user_time(com.example.infoxmed_android.bean.home.TodayUserTimeBean).\n"
                  + " Expected:\n" + _infoTodayUserTime + "\n"
                  + " Found:\n" + _existingTodayUserTime);
        }
        // Only searchContext is nullable in historical_search; the other three are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHistoricalSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoricalSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalSearch.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalSearch.put("searchContext", new TableInfo.Column("searchContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalSearch.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricalSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoricalSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricalSearch = new TableInfo("historical_search", _columnsHistoricalSearch, _foreignKeysHistoricalSearch, _indicesHistoricalSearch);
        final TableInfo _existingHistoricalSearch = TableInfo.read(db, "historical_search");
        if (!_infoHistoricalSearch.equals(_existingHistoricalSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "historical_search(com.example.infoxmed_android.bean.home.HistoricalSearchBean).\n"
                  + " Expected:\n" + _infoHistoricalSearch + "\n"
                  + " Found:\n" + _existingHistoricalSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkFlowTask = new HashMap<String, TableInfo.Column>(6);
        _columnsWorkFlowTask.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sessionId has primary key position 1 and notNull true, which matches the table-level
        // PRIMARY KEY and NOT NULL in its CREATE statement.
        _columnsWorkFlowTask.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkFlowTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkFlowTask.put("taskIcon", new TableInfo.Column("taskIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkFlowTask.put("taskDesc", new TableInfo.Column("taskDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkFlowTask.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkFlowTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkFlowTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkFlowTask = new TableInfo("work_flow_task", _columnsWorkFlowTask, _foreignKeysWorkFlowTask, _indicesWorkFlowTask);
        final TableInfo _existingWorkFlowTask = TableInfo.read(db, "work_flow_task");
        if (!_infoWorkFlowTask.equals(_existingWorkFlowTask)) {
          return new RoomOpenHelper.ValidationResult(false, "work_flow_task(com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean).\n"
                  + " Expected:\n" + _infoWorkFlowTask + "\n"
                  + " Found:\n" + _existingWorkFlowTask);
        }
        // All five history_usage_assistant columns are NOT NULL, so every notNull flag here is
        // true.
        final HashMap<String, TableInfo.Column> _columnsHistoryUsageAssistant = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryUsageAssistant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryUsageAssistant.put("functionId", new TableInfo.Column("functionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryUsageAssistant.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryUsageAssistant.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryUsageAssistant.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryUsageAssistant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryUsageAssistant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryUsageAssistant = new TableInfo("history_usage_assistant", _columnsHistoryUsageAssistant, _foreignKeysHistoryUsageAssistant, _indicesHistoryUsageAssistant);
        final TableInfo _existingHistoryUsageAssistant = TableInfo.read(db, "history_usage_assistant");
        if (!_infoHistoryUsageAssistant.equals(_existingHistoryUsageAssistant)) {
          return new RoomOpenHelper.ValidationResult(false, "history_usage_assistant(com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean).\n"
                  + " Expected:\n" + _infoHistoryUsageAssistant + "\n"
                  + " Found:\n" + _existingHistoryUsageAssistant);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "33fbb1e4d19b00858c13c0e177991c90", "33fbb1e4d19b00858c13c0e177991c90");
    // The database file name comes from the builder configuration; the callback above drives
    // creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the builder, which by default is the framework SQLite one, creates the
    // actual helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names exactly; a table left out would never notify
    // observers of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ch_pdf","document","today_user_time","historical_search","work_flow_task","history_usage_assistant");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All six DELETEs run in one transaction, so either every table is emptied or, on failure,
    // none is.
    try {
      // Uses the RoomDatabase transaction methods rather than the raw connection, so Room's own
      // transaction handling, including invalidation tracking, applies.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ch_pdf`");
      _db.execSQL("DELETE FROM `document`");
      _db.execSQL("DELETE FROM `today_user_time`");
      _db.execSQL("DELETE FROM `historical_search`");
      _db.execSQL("DELETE FROM `work_flow_task`");
      _db.execSQL("DELETE FROM `history_usage_assistant`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters MyDao_Impl needs, so converters supplied to the builder can
    // be checked and handed to it.
    _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty, and upgrades
    // rely on the migrations passed to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MyDao MyDao() {
    // Fast path with no locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
    if (_myDao != null) {
      return _myDao;
    } else {
      synchronized(this) {
        if(_myDao == null) {
          _myDao = new MyDao_Impl(this);
        }
        return _myDao;
      }
    }
  }
}
