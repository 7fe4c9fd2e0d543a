/*
 * data is typed Object, so its shape must be checked before any cast.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 今日练习统计
 */
@Data
public class TodayStatisticsBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
