/*
 * Reply for the latest news; data is a list of plain Objects that need casting.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 今日最新资讯
 */
@Data
public class TodayLatestNewsBean implements Serializable {

    private int code;
    private String msg;
    private List<Object> data;
}
