/*
 * Describes a single chat session record as a flat Serializable bean with Lombok accessors. Its
 * fields match GroupListBean in ChatHistoryBean except that it has no selected flag.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取余聊天的String记录
 */
@Data
public class ChatHistoryList3Bean implements Serializable {


    /**
     * "functionId": 3,//对话类型，0还没有对话，3=自定义AI，4=智能体，5=工作流，10=其他AI
     * "lastChatTime": 0,
     * "status": 1,
     * "createdTime": 1750268817000,
     * "modifiedTime": 1750268817000
     */
    private int id;
    private String sessionId;
    private String sessionTitle;
    private int userId;
    private int functionId;
    private long lastChatTime;
    private int status;
    private long createdTime;
    private long modifiedTime;
}
