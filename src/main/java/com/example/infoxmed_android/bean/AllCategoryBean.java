/*
 * Status code and message with data kept as an untyped Object.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 只用到 code 的通用应答
 */
@Data
public class AllCategoryBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
