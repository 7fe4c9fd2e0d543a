/*
 * Extends the shared chat message with fields for streamed replies and history.
 * @EqualsAndHashCode(callSuper = true) makes equals and hashCode also compare the inherited
 * fields.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 对话列表里的一条消息。公共字段（functionId、messageId、content、attachment、isStop 等）在
 * NewAiChartMessageBean 中，这里加上流式回复和历史记录用到的字段。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AiChartMessageBean extends NewAiChartMessageBean implements Serializable {

    private String linkId; // 流式回复 ID，取消时用
    private String reasoningContent; // 深度思考内容
    private boolean isHistory = false; // 是否是历史记录
    private String likeOrDislikeId; // 点赞ID
    private String language;
    /**
     * Starts true, unlike the other flags here, so it must be cleared explicitly.
     */
    private boolean isShowEditAndGenerate = true;

}
