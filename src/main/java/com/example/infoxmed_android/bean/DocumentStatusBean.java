package com.example.infoxmed_android.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页文献更新数的本地记录。dao/MyDao_Impl 直接读写这些字段，表名和列名与它的 SQL 一致。
 */
@Data
@NoArgsConstructor
@Entity(tableName = "document")
public class DocumentStatusBean {

    /**
     * Left at 0 on insert, Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long time;
    public int update_number;
    public int status;

}
