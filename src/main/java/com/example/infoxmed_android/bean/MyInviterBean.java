/*
 * Carries a code/msg/data envelope in which data is a single string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为字符串（链接或条数）
 */
@Data
public class MyInviterBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
