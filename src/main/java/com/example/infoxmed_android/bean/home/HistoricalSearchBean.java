/*
 * Stores one search history row as a Room entity with public fields and a no-argument constructor.
 */
package com.example.infoxmed_android.bean.home;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 历史搜索，type 区分搜索入口（学院搜索为 2）。表名和列名与 dao/MyDao_Impl 的 SQL 一致。
 */
@Data
@NoArgsConstructor
@Entity(tableName = "historical_search")
public class HistoricalSearchBean {

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int type;
    public String searchContext;
    public long searchTime;

}
