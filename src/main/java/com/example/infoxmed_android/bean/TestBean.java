/*
 * Holds a response with a status code, a message and a paged list of records, each record nesting
 * one user profile. Lombok generates the getters, setters, equals, hashCode and toString at every
 * level. Every nested class also implements Serializable, so the whole tree can be serialized
 * together.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TestBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * No code here links the paging counters to the records list, so records.size() need not equal
     * size.
     */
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
             * Fields typed Object accept whatever value is stored, but serializing the record
             * fails if such a value is not itself Serializable.
             */
            private Object targetType;
            private Object contentSnapshot;
            private String actorContentSnapshot;
            private Object extraData;
            private int status;
            private int chatForumsId;
            private Object parentCommentId;
            private int commentId;
            private Object reportId;
            private String createdTime;
            private String modifiedTime;
            private UserDataBean userData;
            private Object reportData;
            private int isGz;
            private List<String> images;

            @Data
            public static class UserDataBean implements Serializable {

                private String title;
                private int id;
                private String name;
                private String education;
                private String major;
                private String secondLevel;
                private String school;
                private int certificationType;
                private String firstLevel;
                private String header;
                private String company;
                private String hospital;
            }
        }
    }
}
