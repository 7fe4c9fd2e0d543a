/*
 * Nests the items one level down: data is a single DataBean whose list field holds the ListBean
 * article entries.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科普文章
 */
@Data
public class KpArticleList implements Serializable {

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
            private String subtitle;
            private String pictures;
            private String details;
            /**
             * createdAt is a long, while ifCollect is an int rather than a boolean, which gives
             * getIfCollect().
             */
            private long createdAt;
            private int viewCount;
            private int ifCollect;
        }
    }
}
