/*
 * One streamed reply chunk: ids, type and timestamp. Content and attachment are typed as Object,
 * so callers must convert them.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 流式对话的一段回复
 */
@Data
public class WSResponseBean implements Serializable {

    private String linkId;
    private String sessionId;
    private int functionId;
    private int messageType;
    private String ts;
    private Object content;
    private String reasoningContent;
    private Object attachment;
}
