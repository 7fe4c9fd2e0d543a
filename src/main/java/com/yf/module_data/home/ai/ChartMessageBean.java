/*
 * Chat message model for display that adds the sent text, answer and like ids, a history flag and
 * workflow hints to the fields of NewAiChartMessageBean.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChartMessageBean extends NewAiChartMessageBean implements Serializable {
    //  用户发送的内容
    private String sendContent = "";
    private String linkId; // 答疑ID
    private boolean isHistory = false; // 是否是历史答疑数据
    private int typeButton = 0; //  判断新历史AI问答答案是否复制点赞点踩，默认是0
    /**
     * These fields repeat the parent's names; Lombok accessors here override the parent's, so
     * calls through either type use these copies, not the parent's.
     */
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
    private String likeOrDislikeId; // 点赞ID
    private String workFlowTopHint = ""; // 工作流顶部提示语
    private String workFlowBottomHint = ""; // 工作流底部提示语
    private boolean isNeed;
    private boolean isShowEditAndGenerate  = true;
}
