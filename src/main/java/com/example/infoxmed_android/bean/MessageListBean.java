package com.example.infoxmed_android.bean;

import com.example.infoxmed_android.bean.my.message.MessageNewCount2Bean;

/**
 * 一条系统消息，字段与 MessageNewCount2Bean.ContentBean 相同（id、messageSender、contentType、
 * title、subtitle、img、androidUrl、modifiedTime 等）。
 */
public class MessageListBean extends MessageNewCount2Bean.ContentBean {
}
