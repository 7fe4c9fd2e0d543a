/*
 * Value object that carries each stream event from the SSE clients to subscribers: a type, an
 * optional SSE event name, and an optional payload. Nothing changes its fields after construction.
 */
package com.example.infoxmed_android.net.sse;

public class SSEEvent {
    public enum EventType {
        SENT_SUCCESS,  // 请求体成功发出
        LINKID,        // 从后端read到的linkId
        OPEN,          // 连接已建立
        MESSAGE,       // 普通对话消息
        CANCEL,        // 取消响应
        END_MESSAGE,   // 结束对话
        CLOSED,        // 连接已关闭
        ERROR,          // 连接发生错误
        SESSIONID
    }

    private EventType type;
    /**
     * Null unless the three-argument constructor is used; SSEClient fills it from "event:" lines.
     */
    private String event;
    /**
     * Null for OPEN, CLOSED, END_MESSAGE and CANCEL as emitted by the clients.
     */
    private String data;

    public SSEEvent(EventType type) {
        this.type = type;
    }

    public SSEEvent(EventType type, String data) {
        this.type = type;
        this.data = data;
    }

    public SSEEvent(EventType type, String event, String data) {
        this.type = type;
        this.event = event;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }
    public String getEvent() {
        return event;
    }
    public String getData() {

        return data;
    }

    @Override
    public String toString() {
        return "SSEEvent{type=" + type + ", event='" + event + "', data='" + data + "'}";
    }
}
