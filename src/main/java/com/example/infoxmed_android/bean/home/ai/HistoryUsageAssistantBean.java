/*
 * Room entity for history_usage_assistant, with one row per recently used agent and its create and
 * update times.
 */
package com.example.infoxmed_android.bean.home.ai;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 最近使用的智能体，时间为毫秒。表名和列名与 dao/MyDao_Impl 的 SQL 一致。
 */
@Data
@NoArgsConstructor
@Entity(tableName = "history_usage_assistant")
public class HistoryUsageAssistantBean {

    /**
     * Room reaches these private fields through the Lombok getters and setters; an id of 0 lets
     * Room assign a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int functionId;
    private int userId;
    private long createTime;
    private long updateTime;

}
