/*
 * data is a String, so a numeric value must be parsed before use.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为检索到的条数
 */
@Data
public class InviteCodeBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
