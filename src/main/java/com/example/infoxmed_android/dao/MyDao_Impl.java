/*
 * Stores and reads app data in six SQLite tables (ch_pdf, document, today_user_time,
 * historical_search, work_flow_task and history_usage_assistant) through a RoomDatabase,
 * implementing MyDao. The constructor builds, once, an insertion adapter per entity, update
 * adapters for three entities and a set of reusable shared statements for bulk deletes and
 * targeted updates, each supplying its SQL through a createQuery override. Each write method
 * follows one order: check that no suspending transaction is active, acquire and bind the
 * statement, begin a transaction, execute, mark it successful, end it, then release the statement.
 * Each read method binds its arguments to a pooled RoomSQLiteQuery, runs it, looks up column
 * indexes by name, copies every row into a new bean and then closes the cursor and releases the
 * query in a finally block. Every DAO method runs synchronously on the calling thread.
 */
package com.example.infoxmed_android.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.DocumentStatusBean;
import com.example.infoxmed_android.bean.home.HistoricalSearchBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyDao_Impl implements MyDao {
  /**
   * The database that every adapter and shared statement is bound to, and the source of the
   * transaction each write method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Adds ch_pdf rows with INSERT OR ABORT, so a row whose key is already taken makes the insert
   * throw rather than overwrite the existing row.
   */
  private final EntityInsertionAdapter<ChPdfBean> __insertionAdapterOfChPdfBean;

  /**
   * Adds document rows; the query turns an id of 0 into NULL, and a clash aborts the insert.
   */
  private final EntityInsertionAdapter<DocumentStatusBean> __insertionAdapterOfDocumentStatusBean;

  /**
   * Adds today_user_time rows; todayTime is the only column here that can be stored as NULL.
   */
  private final EntityInsertionAdapter<TodayUserTimeBean> __insertionAdapterOfTodayUserTimeBean;

  /**
   * Adds historical_search rows; searchContext is the only column here that can be stored as NULL.
   */
  private final EntityInsertionAdapter<HistoricalSearchBean> __insertionAdapterOfHistoricalSearchBean;

  /**
   * Adds work_flow_task rows with INSERT OR REPLACE, so a row that clashes on a unique or primary
   * key is deleted and replaced instead of causing an error.
   */
  private final EntityInsertionAdapter<WorkFlowTaskBean> __insertionAdapterOfWorkFlowTaskBean;

  /**
   * Adds history_usage_assistant rows with INSERT OR REPLACE, combining the zero-to-NULL rule on
   * id with replacement on a clash.
   */
  private final EntityInsertionAdapter<HistoryUsageAssistantBean> __insertionAdapterOfHistoryUsageAssistantBean;

  /**
   * Rewrites a ch_pdf row found by the bean's pmid.
   */
  private final EntityDeletionOrUpdateAdapter<ChPdfBean> __updateAdapterOfChPdfBean;

  /**
   * Rewrites work_flow_task rows found by the bean's sessionId; taskId plays no part in choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter<WorkFlowTaskBean> __updateAdapterOfWorkFlowTaskBean;

  /**
   * Rewrites a history_usage_assistant row found by the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<HistoryUsageAssistantBean> __updateAdapterOfHistoryUsageAssistantBean;

  /**
   * Each shared statement below holds one fixed SQL string, is handed out by acquire and must be
   * handed back by release after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChPdf;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPmid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDocumentStatus;

  /**
   * Holds the delete that removes today_user_time rows whose todayTime sorts before a bound
   * string.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTodayUserTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoricalSearch;

  /**
   * Holds the delete that removes every work_flow_task row with a given sessionId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkFlowTaskById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatusBySessionId;

  private final SharedSQLiteStatement __preparedStmtOfClearAllTaskWork;

  /**
   * Holds the delete whose first placeholder is userId and whose second is the id column of
   * history_usage_assistant.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndId;

  /**
   * Only constructs adapter and statement objects; the SQL text comes from the createQuery
   * overrides, and nothing here binds a value or runs a statement.
   */
  public MyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChPdfBean = new EntityInsertionAdapter<ChPdfBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ChPdfBean entity) {
        // Parameter indices 1 to 4 follow the column order in this adapter's createQuery, so
        // reordering either side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getPmid());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getTime());
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL when pmid is 0 and the value itself otherwise; for a bean with
        // pmid 0 the key becomes NULL, which SQLite replaces by a fresh rowid when the column is
        // an INTEGER PRIMARY KEY, while pmid 42 is stored as 42.
        return "INSERT OR ABORT INTO `ch_pdf` (`pmid`,`userId`,`status`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__insertionAdapterOfDocumentStatusBean = new EntityInsertionAdapter<DocumentStatusBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DocumentStatusBean entity) {
        // Fields are read directly instead of through getters; indices 1 to 4 line up with id,
        // time, update_number and status in the query below.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.time);
        statement.bindLong(3, entity.update_number);
        statement.bindLong(4, entity.status);
      }

      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new bean can leave id at 0; a nonzero id
        // already present makes the insert abort with an exception.
        return "INSERT OR ABORT INTO `document` (`id`,`time`,`update_number`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__insertionAdapterOfTodayUserTimeBean = new EntityInsertionAdapter<TodayUserTimeBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, TodayUserTimeBean entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.userID);
        // A null todayTime is written through bindNull so the column holds SQL NULL; a non-null
        // value is bound as text.
        if (entity.todayTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.todayTime);
        }
        statement.bindLong(4, entity.userTime);
      }

      @Override
      protected String createQuery() {
        // Same zero-to-NULL rule on id as the other OR ABORT inserts; userID and userTime are
        // written as numbers.
        return "INSERT OR ABORT INTO `today_user_time` (`id`,`userID`,`todayTime`,`userTime`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__insertionAdapterOfHistoricalSearchBean = new EntityInsertionAdapter<HistoricalSearchBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, HistoricalSearchBean entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.type);
        // A null searchContext is written as SQL NULL; any other value is bound as text.
        if (entity.searchContext == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.searchContext);
        }
        statement.bindLong(4, entity.searchTime);
      }

      @Override
      protected String createQuery() {
        // type and searchTime are numeric columns; the same zero-to-NULL rule applies to id.
        return "INSERT OR ABORT INTO `historical_search` (`id`,`type`,`searchContext`,`searchTime`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__insertionAdapterOfWorkFlowTaskBean = new EntityInsertionAdapter<WorkFlowTaskBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, WorkFlowTaskBean entity) {
        // Each of the five string columns is bound as NULL when its field is null and as text
        // otherwise; only taskStatus is bound as a number.
        if (entity.taskId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.taskId);
        }
        if (entity.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sessionId);
        }
        if (entity.taskName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.taskName);
        }
        if (entity.taskIcon == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.taskIcon);
        }
        if (entity.taskDesc == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.taskDesc);
        }
        statement.bindLong(6, entity.taskStatus);
      }

      @Override
      protected String createQuery() {
        // No nullif here, so taskId is stored exactly as given, and OR REPLACE swaps out any
        // existing row that clashes with the new one on a key.
        return "INSERT OR REPLACE INTO `work_flow_task` (`taskId`,`sessionId`,`taskName`,`taskIcon`,`taskDesc`,`taskStatus`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfHistoryUsageAssistantBean = new EntityInsertionAdapter<HistoryUsageAssistantBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, HistoryUsageAssistantBean entity) {
        // Values come from the bean's getters; indices 1 to 5 match id, functionId, userId,
        // createTime and updateTime in the query below.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFunctionId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getUpdateTime());
      }

      @Override
      protected String createQuery() {
        // With nullif and OR REPLACE together, id 0 inserts a new row under a generated key, while
        // an id that already exists replaces that stored row with this bean's values.
        return "INSERT OR REPLACE INTO `history_usage_assistant` (`id`,`functionId`,`userId`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.__updateAdapterOfChPdfBean = new EntityDeletionOrUpdateAdapter<ChPdfBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ChPdfBean entity) {
        // Parameters 1 to 4 fill the SET list and parameter 5 repeats pmid for the WHERE clause;
        // since both come from the same getter, the key is set to its own value and does not
        // change.
        statement.bindLong(1, entity.getPmid());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getPmid());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw; a pmid with no matching row simply changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `ch_pdf` SET `pmid` = ?,`userId` = ?,`status` = ?,`time` = ? WHERE `pmid` = ?";
      }
    };
    this.__updateAdapterOfWorkFlowTaskBean = new EntityDeletionOrUpdateAdapter<WorkFlowTaskBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, WorkFlowTaskBean entity) {
        // Parameters 1 to 6 fill the SET list in column order and parameter 7 repeats sessionId
        // for the WHERE clause.
        if (entity.taskId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.taskId);
        }
        if (entity.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sessionId);
        }
        if (entity.taskName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.taskName);
        }
        if (entity.taskIcon == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.taskIcon);
        }
        if (entity.taskDesc == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.taskDesc);
        }
        statement.bindLong(6, entity.taskStatus);
        // A null sessionId is bound as NULL, and sessionId = NULL is never true in SQL, so a bean
        // without a sessionId updates no row.
        if (entity.sessionId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.sessionId);
        }
      }

      @Override
      protected String createQuery() {
        // Every row sharing the sessionId has all six columns overwritten, taskId included, so one
        // call can change several rows.
        return "UPDATE OR ABORT `work_flow_task` SET `taskId` = ?,`sessionId` = ?,`taskName` = ?,`taskIcon` = ?,`taskDesc` = ?,`taskStatus` = ? WHERE `sessionId` = ?";
      }
    };
    this.__updateAdapterOfHistoryUsageAssistantBean = new EntityDeletionOrUpdateAdapter<HistoryUsageAssistantBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, HistoryUsageAssistantBean entity) {
        // Parameter 6 repeats the id for the WHERE clause, so the row is found by the bean's
        // current id and its key is left unchanged.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFunctionId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getUpdateTime());
        statement.bindLong(6, entity.getId());
      }

      @Override
      protected String createQuery() {
        // A bean whose id matches no row leaves the table unchanged; OR ABORT throws on a
        // constraint clash instead of skipping it.
        return "UPDATE OR ABORT `history_usage_assistant` SET `id` = ?,`functionId` = ?,`userId` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllChPdf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholder, so callers bind nothing; every ch_pdf row is removed.
        final String _query = "DELETE FROM ch_pdf";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPmid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for pmid, bound by deleteByPmid before the statement runs.
        final String _query = "DELETE FROM ch_pdf WHERE pmid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDocumentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every document row; nothing to bind.
        final String _query = "DELETE FROM document";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound cutoff is a string, so rows are ordered by text comparison; it only matches
        // date order when todayTime values share a format whose text order is date order, such as
        // zero-padded year-month-day strings.
        final String _query = "DELETE FROM today_user_time WHERE todayTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTodayUserTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every today_user_time row regardless of user or day.
        final String _query = "DELETE  FROM today_user_time";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoricalSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the search history of one type, leaving other types in place.
        final String _query = "DELETE  FROM historical_search WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkFlowTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by sessionId; a NULL binding matches nothing.
        final String _query = "DELETE FROM work_flow_task WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatusBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes taskStatus alone; parameter 1 is the new status and parameter 2 the sessionId to
        // match.
        final String _query = "UPDATE work_flow_task SET taskStatus = ? WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllTaskWork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every work_flow_task row.
        final String _query = "DELETE FROM work_flow_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both userId and id match.
        final String _query = "DELETE FROM history_usage_assistant WHERE userId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChPdfBean chPdf) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back, so a failed insert leaves no partial change and the exception reaches the
    // caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key clash under INSERT OR ABORT throws from here.
      __insertionAdapterOfChPdfBean.insert(chPdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDocument(DocumentStatusBean documentStatusBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A document id that already exists makes this throw, and the finally block rolls back.
      __insertionAdapterOfDocumentStatusBean.insert(documentStatusBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTodayUserTime(TodayUserTimeBean todayUserTimeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the other inserts; the return value of insert is not used.
      __insertionAdapterOfTodayUserTimeBean.insert(todayUserTimeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistoricalSearchBean(HistoricalSearchBean historicalSearchBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each call adds one search row; the OR ABORT query means a repeated nonzero id throws.
      __insertionAdapterOfHistoricalSearchBean.insert(historicalSearchBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWorkFlowTask(WorkFlowTaskBean workFlowBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE a clashing row is replaced instead of throwing, so re-inserting the same
      // task key overwrites it.
      __insertionAdapterOfWorkFlowTaskBean.insert(workFlowBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistoryUsageAssistant(HistoryUsageAssistantBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A nonzero id that already exists replaces the stored row rather than failing.
      __insertionAdapterOfHistoryUsageAssistantBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChPdf(ChPdfBean chPdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean, runs the update and returns the changed row count, which is
      // discarded; a pmid with no row is not reported to the caller.
      __updateAdapterOfChPdfBean.handle(chPdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWorkFlowTaskBy(WorkFlowTaskBean workFlowBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row with this bean's sessionId is rewritten; the number changed is not returned.
      __updateAdapterOfWorkFlowTaskBean.handle(workFlowBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HistoryUsageAssistantBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is discarded, so an id with no row goes unnoticed by the caller.
      __updateAdapterOfHistoryUsageAssistantBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChPdf() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; the outer finally releases it even when the delete
    // or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChPdf.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllChPdf.release(_stmt);
    }
  }

  @Override
  public void deleteByPmid(int pmid) {
    __db.assertNotSuspendingTransaction();
    // The pmid is bound to the shared statement before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPmid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pmid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByPmid.release(_stmt);
    }
  }

  @Override
  public void deleteAllDocumentStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDocumentStatus.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDocumentStatus.release(_stmt);
    }
  }

  @Override
  public void deleteOldData(String cutOffDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldData.acquire();
    int _argIndex = 1;
    // A null cutoff is bound as NULL; todayTime < NULL is never true, so nothing is deleted.
    if (cutOffDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cutOffDate);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOldData.release(_stmt);
    }
  }

  @Override
  public void deleteTodayUserTime() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodayUserTime.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all rows in one statement inside its own transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTodayUserTime.release(_stmt);
    }
  }

  @Override
  public void deleteHistoricalSearch(int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoricalSearch.acquire();
    int _argIndex = 1;
    // Binds the type to the single placeholder; a type with no rows deletes nothing.
    _stmt.bindLong(_argIndex, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHistoricalSearch.release(_stmt);
    }
  }

  @Override
  public void deleteWorkFlowTaskById(String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkFlowTaskById.acquire();
    int _argIndex = 1;
    // A null sessionId is bound as NULL and so deletes no rows.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWorkFlowTaskById.release(_stmt);
    }
  }

  @Override
  public void updateTaskStatusBySessionId(int taskStatus, String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatusBySessionId.acquire();
    int _argIndex = 1;
    // taskStatus goes to placeholder 1 and sessionId to placeholder 2, matching their order in the
    // SQL.
    _stmt.bindLong(_argIndex, taskStatus);
    _argIndex = 2;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTaskStatusBySessionId.release(_stmt);
    }
  }

  @Override
  public void clearAllTaskWork() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTaskWork.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the task table in one statement inside its own transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllTaskWork.release(_stmt);
    }
  }

  @Override
  public void deleteByUserIdAndId(int userId, int functionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndId.acquire();
    int _argIndex = 1;
    // userId fills the first placeholder; the functionId argument fills the second, which the SQL
    // compares with the id column.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, functionId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserIdAndId.release(_stmt);
    }
  }

  @Override
  public ChPdfBean getPmId(int pmid) {
    // acquire sizes the pooled query for one argument; the finally block releases it back after
    // the cursor is closed.
    final String _sql = "SELECT * FROM ch_pdf WHERE pmid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pmid);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor over the matching rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when a named column is absent, so a schema that drops a
      // column fails here rather than reading wrong values.
      final int _cursorIndexOfPmid = CursorUtil.getColumnIndexOrThrow(_cursor, "pmid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ChPdfBean _result;
      // Only the first row is read; when no row matches, the method returns null and callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new ChPdfBean();
        _result.setPmid(_cursor.getInt(_cursorIndexOfPmid));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // time is read as a long while the other three columns are read as ints.
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChPdfBean> getAllEntities() {
    final String _sql = "SELECT * FROM ch_pdf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPmid = CursorUtil.getColumnIndexOrThrow(_cursor, "pmid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count; an empty table yields an empty list, not null.
      final List<ChPdfBean> _result = new ArrayList<ChPdfBean>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once and stops after the last.
      while(_cursor.moveToNext()) {
        final ChPdfBean _item;
        _item = new ChPdfBean();
        _item.setPmid(_cursor.getInt(_cursorIndexOfPmid));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DocumentStatusBean getLastInsertedDocument() {
    // Picks the row with the highest id; an empty table returns null.
    final String _sql = "SELECT * FROM document ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "update_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final DocumentStatusBean _result;
      if(_cursor.moveToFirst()) {
        _result = new DocumentStatusBean();
        // id and time are read as longs, update_number and status as ints.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        _result.update_number = _cursor.getInt(_cursorIndexOfUpdateNumber);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DocumentStatusBean> getAllDocument() {
    final String _sql = "SELECT * FROM document";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "update_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the cursor's row count; no rows gives an empty list.
      final List<DocumentStatusBean> _result = new ArrayList<DocumentStatusBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentStatusBean _item;
        _item = new DocumentStatusBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.update_number = _cursor.getInt(_cursorIndexOfUpdateNumber);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TodayUserTimeBean> getTodayUserTime(int userId, String todayTime) {
    // Both conditions must hold; a null todayTime binds NULL, which matches no row and returns an
    // empty list.
    final String _sql = "SELECT * FROM today_user_time WHERE userID = ?  AND todayTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfTodayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayTime");
      final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userTime");
      final List<TodayUserTimeBean> _result = new ArrayList<TodayUserTimeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodayUserTimeBean _item;
        _item = new TodayUserTimeBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.userID = _cursor.getInt(_cursorIndexOfUserID);
        // The isNull check keeps a NULL todayTime column as a null field explicitly rather than
        // relying on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfTodayTime)) {
          _item.todayTime = null;
        } else {
          _item.todayTime = _cursor.getString(_cursorIndexOfTodayTime);
        }
        _item.userTime = _cursor.getLong(_cursorIndexOfUserTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TodayUserTimeBean> getAllUserTime() {
    // Returns every user's rows for every day, unfiltered.
    final String _sql = "SELECT * FROM today_user_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfTodayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayTime");
      final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userTime");
      final List<TodayUserTimeBean> _result = new ArrayList<TodayUserTimeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodayUserTimeBean _item;
        _item = new TodayUserTimeBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.userID = _cursor.getInt(_cursorIndexOfUserID);
        // Same NULL handling for todayTime as in getTodayUserTime.
        if (_cursor.isNull(_cursorIndexOfTodayTime)) {
          _item.todayTime = null;
        } else {
          _item.todayTime = _cursor.getString(_cursorIndexOfTodayTime);
        }
        _item.userTime = _cursor.getLong(_cursorIndexOfUserTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoricalSearchBean> getHistoricalSearch(int type) {
    // Returns all rows of one type in the order SQLite yields them; no ORDER BY is applied.
    final String _sql = "SELECT * FROM historical_search WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSearchContext = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContext");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final List<HistoricalSearchBean> _result = new ArrayList<HistoricalSearchBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricalSearchBean _item;
        _item = new HistoricalSearchBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // A NULL searchContext becomes a null field.
        if (_cursor.isNull(_cursorIndexOfSearchContext)) {
          _item.searchContext = null;
        } else {
          _item.searchContext = _cursor.getString(_cursorIndexOfSearchContext);
        }
        _item.searchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkFlowTaskBean> getAllWorkFlowTask() {
    // Returns every task row; each string column is checked for NULL before reading.
    final String _sql = "SELECT * FROM work_flow_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIcon");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDesc");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final List<WorkFlowTaskBean> _result = new ArrayList<WorkFlowTaskBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkFlowTaskBean _item;
        _item = new WorkFlowTaskBean();
        // Each string column is checked with isNull so a NULL stays null in the bean.
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.taskName = null;
        } else {
          _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIcon)) {
          _item.taskIcon = null;
        } else {
          _item.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        }
        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
          _item.taskDesc = null;
        } else {
          _item.taskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        }
        _item.taskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkFlowTaskBean getWorkFlowTaskByTaskId(String sessionId) {
    // The parameter is a sessionId; LIMIT 1 with no ORDER BY returns one of possibly several rows
    // sharing it, and the query does not fix which.
    final String _sql = "SELECT * FROM work_flow_task WHERE sessionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIcon");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDesc");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final WorkFlowTaskBean _result;
      // No matching row, or a null sessionId, gives a null result.
      if(_cursor.moveToFirst()) {
        _result = new WorkFlowTaskBean();
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _result.taskId = null;
        } else {
          _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _result.taskName = null;
        } else {
          _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIcon)) {
          _result.taskIcon = null;
        } else {
          _result.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        }
        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
          _result.taskDesc = null;
        } else {
          _result.taskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        }
        _result.taskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getTaskStatusBySessionId(String sessionId) {
    // Selects the single column, which is then read by index 0 instead of by name.
    final String _sql = "SELECT taskStatus FROM work_flow_task WHERE sessionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // A row whose taskStatus is NULL and a missing row both return null, so callers cannot
        // tell the two cases apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryUsageAssistantBean> getByUserIdRecentMonth(int userId, long startTime) {
    // SQLite column names are case-insensitive, so UpdateTime refers to updateTime; with startTime
    // 1000, rows updated at 1500 and 1000 are returned in that order and one at 900 is left out.
    final String _sql = "SELECT * FROM history_usage_assistant WHERE userId = ? AND UpdateTime >= ? ORDER BY UpdateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Presized list; a user with no recent rows gets an empty list.
      final List<HistoryUsageAssistantBean> _result = new ArrayList<HistoryUsageAssistantBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryUsageAssistantBean _item;
        _item = new HistoryUsageAssistantBean();
        // Values are copied through setters, with id, functionId and userId read as ints and both
        // times as longs.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFunctionId(_cursor.getInt(_cursorIndexOfFunctionId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, meaning this DAO relies on no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
