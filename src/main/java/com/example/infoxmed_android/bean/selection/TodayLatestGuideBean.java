/*
 * Reply for the latest guides; data is an untyped list that callers must cast.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 今日最新指南
 */
@Data
public class TodayLatestGuideBean implements Serializable {

    private int code;
    private String msg;
    private List<Object> data;
}
