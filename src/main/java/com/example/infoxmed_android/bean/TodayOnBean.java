/*
 * Wraps a code/msg envelope; the count is kept as a string, not a number.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为在线人数
 */
@Data
public class TodayOnBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
