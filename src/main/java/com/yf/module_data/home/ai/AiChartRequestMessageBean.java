/*
 * Wraps one message string. The only constructor takes the text, so no empty instance can be
 * built.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 发给接口的消息 JSON
 */
@Data
public class AiChartRequestMessageBean implements Serializable {

    private String message;

    public AiChartRequestMessageBean(String message) {
        this.message = message;
    }
}
