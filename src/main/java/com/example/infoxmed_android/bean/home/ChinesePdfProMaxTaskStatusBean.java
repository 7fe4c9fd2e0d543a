/*
 * Wraps a response code and message around a nested data part holding total, progress, n and a
 * task id; Lombok generates accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChinesePdfProMaxTaskStatusBean  implements Serializable {

    private int code;
    private String msg;
    private DataBean data;


    @Data
    public static class DataBean implements Serializable {

        private int total;
        private double progress;
        private int n;
        private String taskId;

    }
}
