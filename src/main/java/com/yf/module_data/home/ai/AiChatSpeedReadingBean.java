/*
 * Pairs pushed text with the int id of its document. Both are set by the only constructor, since
 * Lombok adds no no-argument one.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 文献速读推送的文本
 */
@Data
public class AiChatSpeedReadingBean implements Serializable {

    private String text;
    private int documentId;

    public AiChatSpeedReadingBean(String text, int documentId) {
        this.text = text;
        this.documentId = documentId;
    }
}
