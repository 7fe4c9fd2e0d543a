/*
 * Response listing items with an id, title, meetingPic and an int viewCount.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 会议回放列表
 */
@Data
public class MeetingListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String meetingPic;
        private int viewCount;
    }
}
