/*
 * Status code and message with an untyped Object data.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 发送验证码应答
 */
@Data
public class GetCodeBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
