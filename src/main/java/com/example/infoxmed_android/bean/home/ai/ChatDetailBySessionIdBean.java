/*
 * Reply listing the messages of one chat session; each DataBean holds the session, function id,
 * sender, response type and text.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 会话详情：sender 0 用户、1 AI
 */
@Data
public class ChatDetailBySessionIdBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String sessionId;
        private int functionId;
        private int sender;
        private int responseMessageType;
        private String message;
        /**
         * attachment and calledResult stay plain strings; this bean does not parse any structure
         * they may contain.
         */
        private String attachment;
        private String calledResult;
    }
}
