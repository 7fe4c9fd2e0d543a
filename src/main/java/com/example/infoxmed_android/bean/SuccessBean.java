/*
 * Because data is typed Object, callers must check its type before casting it.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用应答，data 因接口而异
 */
@Data
public class SuccessBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
