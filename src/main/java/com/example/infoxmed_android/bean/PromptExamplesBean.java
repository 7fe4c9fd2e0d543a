/*
 * Holds a code, a message and a list of prompt entries, each with an id, a functionId, prompt
 * text, two timestamps, an int isClick and an idx; Lombok @Data generates the accessors.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PromptExamplesBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int functionId;
        private String prompt;
        private long createdTime;
        private long modifiedTime;
        private int isClick;
        private int idx;
    }
}
