/*
 * Wraps a code/msg envelope around question records whose type, options, answer and explanation
 * are all plain strings. Any structure inside optionsStr must be parsed by the reader.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 规培题目检索
 */
@Data
public class TrainingSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String titleImg;
        private String typeStr;
        private String optionsStr;
        private String answer;
        private String explain;
    }
}
