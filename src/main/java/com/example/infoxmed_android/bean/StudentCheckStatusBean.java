/*
 * Wraps a code/msg envelope around one DataBean with its own int status and msg, so the outer msg
 * and inner msg are separate values.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 学生认证审核状态
 */
@Data
public class StudentCheckStatusBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int status;
        private String msg;
    }
}
