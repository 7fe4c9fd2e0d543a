/*
 * Status code and message with an untyped Object data.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 文献纠错反馈应答
 */
@Data
public class EducationBean implements Serializable {

    private int code;
    private String msg;
    private Object data;
}
