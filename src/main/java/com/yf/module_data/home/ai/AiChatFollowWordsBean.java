/*
 * Holds a response with code, msg and a list of follow words, each one an int id plus its text.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 关注词
 */
@Data
public class AiChatFollowWordsBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String followWords;
    }
}
