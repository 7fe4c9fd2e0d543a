/*
 * Models a response envelope of code, msg and data, where data carries paging counts plus a list
 * of records; each record holds ids, text snapshots, an image list and an embedded user profile.
 * Lombok's @Data generates accessors, equals, hashCode and toString at every level, and all four
 * classes are Serializable so the whole tree serializes together.
 */
package com.example.infoxmed_android.bean.my.message;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 新评论
 */
@Data
public class NewCommentsBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int size;
        private int current;
        private int pages;
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean implements Serializable {

            private int id;
            private int userId;
            private int actorId;
            private int actionType;
            /**
             * Fields typed Object accept any value shape, so readers must check and cast before
             * use.
             */
            private Object targetType;
            private String contentSnapshot;
            private String actorContentSnapshot;
            private Object extraData;
            private int status;
            private int chatForumsId;
            private int parentCommentId;
            private int commentId;
            private Object reportId;
            private String createdTime;
            private String modifiedTime;
            private UserDataBean userData;
            private Object reportData;
            private List<String> images;
            /**
             * For an int field named isGz, Lombok generates getIsGz and setIsGz.
             */
            private int isGz;

            @Data
            public static class UserDataBean implements Serializable {

                private Object secondLevel;
                private String education;
                private String major;
                private int certificationType;
                private String school;
                private int id;
                private String header;
                private String name;
                private String company;
                private String hospital;
                private String title;
                private Object firstLevel;

                /**
                 * Lombok skips generating a getter or setter when a same-named method already
                 * exists, so these hand-written accessors replace the generated ones for
                 * secondLevel.
                 */
                public Object getSecondLevel() {
                    return secondLevel;
                }

                public void setSecondLevel(Object secondLevel) {
                    this.secondLevel = secondLevel;
                }
            }
        }
    }
}
