/*
 * data is typed Object, so callers must check its runtime type before they use it.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为是否已注册
 */
@Data
public class RegisterBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
