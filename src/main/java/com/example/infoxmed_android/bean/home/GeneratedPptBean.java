/*
 * Carries a code/msg/data envelope in which data is a single string.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为 PPT 地址
 */
@Data
public class GeneratedPptBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
