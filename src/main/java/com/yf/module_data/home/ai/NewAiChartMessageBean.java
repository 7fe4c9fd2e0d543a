/*
 * Base chat message model with ids, type codes, timestamp text, title, avatar URL, untyped content
 * and attachment, and display flags; for a boolean such as isStop, Lombok names the accessors
 * isStop() and setStop().
 */
package com.yf.module_data.home.ai;

import lombok.Data;

@Data
public class NewAiChartMessageBean {
    private int functionId;
    private boolean isShowTitle = false;
    private String messageId; //消息Id
    private int functionType;
    private int messageType;
    private String ts;
    private String title;
    private String headUrl;
    private Object content;
    private Object attachment;
    private int userId;
    private int isNew;
    private boolean isClickable;
    private boolean isStop;
    private int typeButton = 0; //  判断新历史AI问答答案是否复制点赞点踩，默认是0
}
