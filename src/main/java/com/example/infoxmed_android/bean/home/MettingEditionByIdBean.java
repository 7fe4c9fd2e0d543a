/*
 * Holds a response of status code, message and one meeting edition record; Lombok @Data generates
 * getters, setters, equals, hashCode and toString for both classes.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class MettingEditionByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;


    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int meetingListTypeId;
        private String title;
        private String titleZh;
        private String meetingTime;
        private String meetingLoc;
        private String coverImg;
        private String type;
        /**
         * These three timestamps are long, so values beyond int range still fit.
         */
        private long createdAt;
        private long updatedAt;
        /**
         * Kept as int rather than boolean, so any integer flag is stored as given.
         */
        private int isDelete;
        private String link;
        private long endTime;

    }
}
