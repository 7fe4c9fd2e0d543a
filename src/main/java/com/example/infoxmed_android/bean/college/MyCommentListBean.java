/*
 * Nests a response wrapper, a page holder, its comment records and each record's forum post as
 * serializable beans; Lombok @Data generates getters, setters, equals, hashCode and toString at
 * every level.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyCommentListBean  implements Serializable {

    private int code;
    private String msg;
    /**
     * Public unlike its siblings, so callers can reach it directly or via the generated getter; it
     * stays null until set.
     */
    public DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * Page counters are plain ints defaulting to zero; nothing here ties them to the size of
         * records.
         */
        private int total;
        private int size;
        private int current;
        private int pages;
        public List<RecordsBean> records;

        @Data
        public static class RecordsBean implements Serializable {

            private int id;
            /**
             * Times here are Strings, whereas AiChatForumsBean keeps its times as longs, so each
             * level needs its own handling.
             */
            private String createdTime;
            private String modifiedTime;
            private int userId;
            private String content;
            private int status;
            private int chatForumsId;
            private int commentId;
            private int replyCommentId;
            private String nation;
            private String province;
            private String city;
            private String ip;
            private String isp;
            /**
             * Left null unless set, so a record can exist without its post.
             */
            private AiChatForumsBean aiChatForums;

            @Data
            public static class AiChatForumsBean implements Serializable {

                private long modifiedTime;
                private int departmentId;
                private int collectNum;
                private String verifyReason;
                private String label;
                private String title;
                private int type;
                private int shareNum;
                private int userId;
                private int likeNum;
                private int likeCount;
                private int pageView;
                private int commentNum;
                private String imageUrl;
                private int verify;
                private long createdTime;
                private int id;
                private String ext4;
                private String ext3;
                private String introduction;
                private String ext2;
                private String header;
                private String name;
                /**
                 * A boolean here but an int in RecordsBean, so the two status fields are not
                 * interchangeable.
                 */
                private boolean status;
                private String ext1;
                /**
                 * Defaults to null rather than an empty list.
                 */
                private List<String> mediaList;
            }
        }
    }
}
