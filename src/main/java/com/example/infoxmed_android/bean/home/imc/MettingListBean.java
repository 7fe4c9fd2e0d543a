/*
 * Holds a response as a status code, a message and a list of meeting entries, and Lombok generates
 * accessors, equals, hashCode and toString for both classes.
 */
package com.example.infoxmed_android.bean.home.imc;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MettingListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Also Serializable because the outer class holds a list of these, and Java serialization
     * fails on a non-serializable element.
     */
    @Data
    public static class DataBean implements Serializable{

        private int id;
        private int meetingEditionId;
        private String title;
        private String titleZh;
        private String meetingTime;
        private String speaker;
        private String meetingType;
        private String category;
        private String subvenue;
        private String topic;
        private String author;
        private String track;
        private String organizer;
        private String meetingListType;
        private int type;
        private String resource;
        private int isDelete;
        private String highLightTitle;
        private String highLightTitleZh;
        private Object highLightAuthor;
        private Object highLightMeetingType;
    }
}
