/*
 * Nests the items one level down: data is a single DataBean whose list field holds the ListBean
 * entries, unlike the flat list envelopes.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科普视频
 */
@Data
public class RemmendBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private String title;
            private String imgQn;
            private String formattedDuration;
            private int viewCount;
            private int likeCount;
            /**
             * ifLike is an int, not a boolean, so Lombok gives getIfLike(). formattedDuration is
             * held as a string.
             */
            private int ifLike;
        }
    }
}
