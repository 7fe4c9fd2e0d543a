package com.example.infoxmed_android.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 全文翻译完成的文献，每条记录一篇。表名和列名与 dao/MyDao_Impl 的 SQL 一致。
 */
@Data
@NoArgsConstructor
@Entity(tableName = "ch_pdf")
public class ChPdfBean {

    /**
     * With autoGenerate, a pmid left at 0 on insert makes Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private int pmid;
    private int userId;
    private int status;
    private long time;

}
