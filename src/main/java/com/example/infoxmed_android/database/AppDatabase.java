/*
 * Declares the Room database over the six listed entity classes, all reached through MyDao. The
 * schema is at version 7, and six Migration constants cover each step from version 1 to 7; Room
 * applies them only when they are registered while the database is built, and an upgrade path with
 * a missing step fails unless destructive migration is enabled.
 */
package com.example.infoxmed_android.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.DocumentStatusBean;
import com.example.infoxmed_android.bean.home.HistoricalSearchBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.dao.MyDao;

/**
 * exportSchema is false, so Room writes no schema JSON files; raising version needs a matching new
 * Migration constant.
 */
@Database(entities = {ChPdfBean.class, DocumentStatusBean.class, TodayUserTimeBean.class, HistoricalSearchBean.class,
        HistoryUsageAssistantBean.class, WorkFlowTaskBean.class}, version = 7, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room generates the implementation of this abstract accessor; callers get the DAO from the
    // built database instance.
    public abstract MyDao MyDao();

    /**
    * @Description 版本1升级到2
    */
    public static final Migration USER_MIGRATION_1_2 = new MigrationFrom1To2();
    /**
     * @Description 版本2升级到3
     */
    public static final Migration USER_MIGRATION_2_3 = new MigrationFrom2To3();
    /**
     * @Description 版本3升级到4
     */
    public static final Migration USER_MIGRATION_3_4 = new MigrationFrom3To4();
    /**
     * @Description 版本4升级到5
     */
    public static final Migration USER_MIGRATION_4_5 = new MigrationFrom4To5();
    /**
     * @Description 版本5升级到6
     */
    public static final Migration USER_MIGRATION_5_6 = new MigrationFrom5To6();
    /**
     * @Description 版本6升级到7
     */
    public static final Migration USER_MIGRATION_6_7 = new MigrationFrom6To7();

}
