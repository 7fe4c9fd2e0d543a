/*
 * Reply for hot journals; data is a list of plain Objects that callers must cast.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 今日热门期刊
 */
@Data
public class TodayHotJournalBean implements Serializable {

    private int code;
    private String msg;
    private List<Object> data;
}
