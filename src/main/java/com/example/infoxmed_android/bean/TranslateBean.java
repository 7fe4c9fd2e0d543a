/*
 * Carries a code/msg/data envelope in which data is a single string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为译文
 */
@Data
public class TranslateBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
