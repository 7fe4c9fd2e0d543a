/*
 * Models a response envelope carrying one video record with counters, author details and media
 * fields. Lombok's @Data generates all accessors, and DataBean must also be Serializable for an
 * instance of the outer class to serialize.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;

import lombok.Data;

@Data
public class KpVideoInfoBean implements Serializable {

    private int code;
    private String msg;
    /**
     * This holds one record, not a list. The generated getter returns the field as is, so callers
     * should null-check it before reading nested values.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private long createdAt;
        private String department;
        private int st;
        private String imgQn;
        private long faDate;
        private int likeCount;
        private int collectCount;
        private String href;
        private String imgUrl;
        private int showIs;
        private String author;
        private String source;
        private String hospital;
        private int ifCollect;
        private int shareCount;
        private String duty;
        private int id;
        private int viewCount;
        private int ifLike;
        private String videoIn;
        private String title;
        private String videoQn;
        private String formattedDuration;
    }
}
