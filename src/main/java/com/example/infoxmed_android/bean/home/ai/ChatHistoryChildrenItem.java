/*
 * Represents one row of a two-type list: TYPE_HEADER rows use title as a group label, while
 * TYPE_CONTENT rows also carry session fields, a display time and the raw record. The constructor
 * fixes the type, and getItemType returns it to meet MultiItemEntity.
 */
package com.example.infoxmed_android.bean.home.ai;

import com.example.infoxmed_android.bean.MultiItemEntity;

//回顾的一级栏
public class ChatHistoryChildrenItem implements MultiItemEntity {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;

    private int itemType;
    public String title; // 今天 / 30天内 / 时间
    public Object rawData; // the real data
    public String displayTime;  //精确时间

    public ChatHistoryChildrenItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * The constructor does not set these session fields, so they stay null or 0 until assigned
     * directly.
     */
    public String sessionId;
    public String sessionTitle;

    public int functionId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
