/*
 * Holds a list response as nested Serializable beans: a code and message wrap a DataBean, whose
 * count sits beside a list of ListBean entries. Lombok @Data generates getters, setters, equals,
 * hashCode and toString at each level.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShareListCgxBean implements Serializable {


    private int code;
    private String msg;
    /**
     * Public and also accessor-backed, so callers may read it directly or through getData(); it
     * stays null until set.
     */
    public ShareListCgxBean.DataBean data;

    @Data

    public static class DataBean implements Serializable {

        private int count;
        public List<ShareListCgxBean.DataBean.ListBean> list;

        @Data

        public static class ListBean implements Serializable {

            /**
             * Held as long, like createdTime, unlike the int counters, so values beyond the int
             * range fit.
             */
            public long modifiedTime;
            private String iconImg;
            private int collectCount;
            private String verifyReason;
            private int likeCount;
            private String label;
            private int type;
            public String title;
            private int userId;
            private int pageView;
            private int ifCollect;
            private String name;
            private int verify;
            private long createdTime;
            private String header;
            private int ifLike;
            private String typeValue;
            public int id;
            private String ext4;
            private String ext3;
            public String introduction;
            private String ext2;
            private String ext1;
            private List<String> mediaList;

        }
    }
}
