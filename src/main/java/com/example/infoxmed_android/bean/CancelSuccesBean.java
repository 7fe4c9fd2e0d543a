/*
 * Status code and message; data is Object, so any payload shape can be held.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用应答，data 可能是 Boolean、数字或对象
 */
@Data
public class CancelSuccesBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
