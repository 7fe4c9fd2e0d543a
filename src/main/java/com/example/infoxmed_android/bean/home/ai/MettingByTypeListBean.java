/*
 * Holds a response envelope with an integer code, a message and a list of meeting entries, with
 * accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MettingByTypeListBean implements Serializable{
    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable{
        private int id;
        private int meetingListTypeId;
        private String title;
        private String titleZh;
        private String meetingType;
        private String meetingTime;
        private String meetingLoc;
        private String coverImg;
        private long createdAt;
        private long updatedAt;
        private int isDelete;
    }
}
