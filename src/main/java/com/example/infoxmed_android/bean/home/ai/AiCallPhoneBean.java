/*
 * Holds one utterance of a call transcript, set at construction; because there is an explicit
 * constructor, Lombok adds no no-arg constructor.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * AI 通话中的一句话，isAi 为 AI 所说
 */
@Data
public class AiCallPhoneBean implements Serializable {

    private String content;
    private boolean isAi;

    public AiCallPhoneBean(String content, boolean isAi) {
        this.content = content;
        this.isAi = isAi;
    }
}
