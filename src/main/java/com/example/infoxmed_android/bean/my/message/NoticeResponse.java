/*
 * Wraps a notice response whose data maps string keys to MessageListBean lists; only data is
 * exposed through a getter.
 */
package com.example.infoxmed_android.bean.my.message;

import com.example.infoxmed_android.bean.MessageListBean;

import java.util.List;
import java.util.Map;

/**
 * 通知
 */
public class NoticeResponse {

    private int code;
    private Map<String, List<MessageListBean>> data;
    private String msg;

    public Map<String, List<MessageListBean>> getData() {
        return data;
    }
}
