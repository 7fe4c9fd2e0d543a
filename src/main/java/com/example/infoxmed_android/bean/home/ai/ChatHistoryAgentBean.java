/*
 * Holds a response with a status code, a message and a list of per-function counts, each entry
 * pairing a functionId with its total. Lombok @Data generates the accessors for both classes.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取聊天记录数量 - 自定义AI、智能体、工作流
 */
@Data
public class ChatHistoryAgentBean implements Serializable {


    /**
     * msg : success
     * data : [{"total":0,"functionId":3},{"total":0,"functionId":4},{"total":0,"functionId":5}]
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable{
        /**
         * total : 0
         * functionId : 3
         */

        private int functionId;
        private int total;
    }
}
