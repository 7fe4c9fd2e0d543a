/*
 * Wraps a code/msg envelope around one DataBean whose counts and rate are all strings, so
 * arithmetic on wrongCount or rightRate needs parsing first.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 题库练习统计
 */
@Data
public class UserStatisticsInfoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String category;
        private String wrongCount;
        private String totalExerciseCount;
        private String todayExerciseCount;
        private String rightRate;
        private String motto;
    }
}
