/*
 * Response listing entries with title, country and department strings; meetingStart and meetingEnd
 * are long values.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 全球会议预告
 */
@Data
public class MeetingNoticeBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String meetingTitle;
        private String meetingCountry;
        private String meetingDepartment;
        private long meetingStart;
        private long meetingEnd;
    }
}
