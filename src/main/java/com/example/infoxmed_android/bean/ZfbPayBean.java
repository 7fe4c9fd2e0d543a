/*
 * Carries a code/msg/data envelope in which data is a single string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 支付宝下单，data 为 orderInfo
 */
@Data
public class ZfbPayBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
