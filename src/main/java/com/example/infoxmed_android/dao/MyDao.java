/*
 * Room DAO declaring SQL reads and writes for several local tables: PDF records, document status,
 * per-user daily time, search history, assistant usage history and workflow tasks. Room generates
 * the implementation from these annotations.
 */
package com.example.infoxmed_android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.DocumentStatusBean;
import com.example.infoxmed_android.bean.home.HistoricalSearchBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;

import java.util.List;

@Dao
public interface MyDao {
    /**
     * Default conflict strategy aborts, so inserting a primary key that already exists throws
     * instead of overwriting.
     */
    @Insert
    void insert(ChPdfBean chPdfBean);
    @Query("SELECT * FROM ChPdfBean")
    List<ChPdfBean> getAllEntities();
    @Query("DELETE FROM ChPdfBean")
    void deleteAllChPdf();
    /**
     * Returns null when no row has this pmId; if several rows match, only the first is returned.
     */
    @Query("SELECT * FROM ChPdfBean WHERE pmId = :pmId")
    ChPdfBean getPmId(int pmId);
    /**
     * Rows are matched by primary key; if no row has that key, nothing changes.
     */
    @Update(entity = ChPdfBean.class)
    void updateChPdf(ChPdfBean chPdfBean);


    // 文档状态查询-用于查询文档的状态  插入，全查，
    @Insert
    void insertDocument(DocumentStatusBean document);
    @Query("SELECT * FROM DocumentStatusBean ORDER BY id ASC")
    List<DocumentStatusBean> getAllDocument();
    @Query("DELETE FROM DocumentStatusBean")
    void deleteAllDocumentStatus();
    /**
     * Picks the row with the largest id, or null when the table is empty.
     */
    @Query("SELECT * FROM DocumentStatusBean ORDER BY id DESC LIMIT 1")
    DocumentStatusBean getLastInsertedDocument();
    /**
     * SQLite compares createdTime as text here, so the cutoff must use the same stored format for
     * "less than" to mean "earlier".
     */
    @Query("DELETE FROM DocumentStatusBean WHERE createdTime < :cutoffTime")
    void deleteOldData(String cutoffTime);



    // 用户今日计时
    @Insert
    void insertTodayUserTime(TodayUserTimeBean todayUserTimeBean);
    /**
     * Date is matched by exact string equality, not as a date range.
     */
    @Query("SELECT * FROM TodayUserTimeBean WHERE userId = :userId AND date = :date ORDER BY id ASC")
    List<TodayUserTimeBean> getTodayUserTime(int userId, String date);
    @Query("SELECT * FROM TodayUserTimeBean ORDER BY id ASC")
    List<TodayUserTimeBean> getAllUserTime();
    @Query("DELETE FROM TodayUserTimeBean")
    void deleteTodayUserTime();

    // 用户历史搜索
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistoricalSearchBean(HistoricalSearchBean bean);
    /**
     * SQLite column names ignore case, so ID is the id column; results come newest id first.
     */
    @Query("SELECT * FROM HistoricalSearchBean WHERE userId = :userId ORDER BY ID DESC")
    List<HistoricalSearchBean> getHistoricalSearch(int userId);
    @Query("DELETE FROM HistoricalSearchBean WHERE id = :id")
    void deleteHistoricalSearch(int id);


    // 新增历史使用助手记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistoryUsageAssistant(HistoryUsageAssistantBean bean);

    // 修改已经存在的数据
    @Update
    void update(HistoryUsageAssistantBean entity);


    // 新增使用助手的工作流流程id
    @Insert
    void insertWorkFlowTask(WorkFlowTaskBean bean);

    // 修改已经存在的流程
    @Update
    void updateWorkFlowTaskBy(WorkFlowTaskBean entity);

    // 更新任务状态
    @Query("UPDATE task SET workState = :newValue WHERE id = :targetId")
    void updateTaskStatusBySessionId(int newValue, String targetId);

    // 查询当前状态 by sessionId
    @Query("SELECT workState FROM task WHERE id = :taskId")
    Integer getTaskStatusBySessionId(String taskId);

    // 查询最近n月的使用助手的对话记录，筛选同一个对话标记中最新的记录
    @Query("SELECT h.* FROM history_usage_assistant h " +
            "INNER JOIN (" +
            " SELECT tagId, MAX(createdAt) as maxCreatedAt " +
            " FROM history_usage_assistant " +
            " WHERE userId = :userId AND createdAt >= :startTimeInMillis " +
            " GROUP BY tagId" +
            ") maxEntries ON h.tagId = maxEntries.tagId AND h.createdAt = maxEntries.maxCreatedAt " +
            "WHERE h.userId = :userId AND h.createdAt >= :startTimeInMillis")
    List<HistoryUsageAssistantBean> getByUserIdRecentMonth(int userId, long startTimeInMillis);

    // 清空所有记录
    @Query("DELETE FROM history_usage_assistant")
    void clearAllTaskWork();

    /**
     * No ORDER BY, so row order is unspecified.
     */
    @Query("SELECT * FROM task")
    List<WorkFlowTaskBean> getAllWorkFlowTask();

    // delete by index
    @Query("DELETE FROM task WHERE id = :taskWorkId")
    void deleteWorkFlowTaskById(String taskWorkId);

    /**
     * Both conditions must hold, so a row with this id that belongs to another user stays.
     */
    @Query("DELETE FROM HistoryUsageAssistantBean WHERE userId = :userId AND id = :taskId")
    void deleteByUserIdAndId(int userId, int taskId);


    // select * with index
    @Query("SELECT * FROM task WHERE id = :taskId")
    WorkFlowTaskBean getWorkFlowTaskByTaskId(String taskId);


    /**
     * Removes every row with this pmId regardless of userId.
     */
    @Query("DELETE FROM HistoryUsageAssistantBean WHERE pmId = :pmId")
    void deleteByPmid(int pmId);

}
