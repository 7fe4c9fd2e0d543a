/*
 * Room entity for the today_user_time table; each row links a user ID to a day string and a
 * duration.
 */
package com.example.infoxmed_android.bean.home;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户当天的使用时长，todayTime 为日期字符串，userTime 为秒数。表名和列名与 dao/MyDao_Impl 的 SQL 一致。
 */
@Data
@NoArgsConstructor
@Entity(tableName = "today_user_time")
public class TodayUserTimeBean {

    /**
     * The id is autoGenerate, so an entity inserted with id 0 gets a new key from Room.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int userID;
    public String todayTime;
    public long userTime;

}
