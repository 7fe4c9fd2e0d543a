/*
 * Nests the items one level down: data is a single DataBean whose list field holds the ListBean
 * course entries.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医学课程
 */
@Data
public class KcCourseListBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private String titleOne;
            private String titleTwo;
            private String coverUrl;
            private String formattedDuration;
            private int viewCount;
            private int likeCount;
            /**
             * viewCount and likeCount are ints. ifLike is also an int rather than a boolean, so
             * Lombok gives getIfLike().
             */
            private int ifLike;
        }
    }
}
