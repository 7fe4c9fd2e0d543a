/*
 * Nests the items one level down: data is a single DataBean whose list field holds the ListBean
 * video entries.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 海外视频
 */
@Data
public class RemmendsBean implements Serializable {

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
            private String subTitle;
            private String author;
            private String videoPic;
            private String videoDuration;
            /**
             * isVip is an int, so Lombok gives getIsVip(). videoDuration is held as a string.
             */
            private int isVip;
        }
    }
}
