/*
 * Holds one paged response as nested serializable beans: a status code and message, a page block,
 * and a list of records that each carry an acting user's profile and an optional report. Lombok
 * generates accessors, equals, hashCode and toString for every level, so callers read values only
 * through getters such as getData().getRecords(). The field layout follows the sample JSON in the
 * doc comments, field for field.
 */
package com.example.infoxmed_android.bean.my.message;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NewAttentionBean implements Serializable {

    /**
     * With no initializer, the int is 0 until set, so a missing code cannot be told apart from a
     * code of 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null when never set, so callers must null-check before reading the page or records.
     */
    private com.example.infoxmed_android.bean.my.message.NewAttentionBean.DataBean data;

    /**
     * Each nested class implements Serializable as well. Java serialization writes the whole
     * object graph, so one member that could not be serialized would make writing the outer bean
     * fail.
     */
    @Data
    public static class DataBean implements Serializable {
        /**
         * total : 0
         * size : 0
         * current : 0
         * pages : 0
         * records : [{"id":0,"userId":0,"actorId":0,"actionType":0,"targetType":null,"contentSnapshot":null,"actorContentSnapshot":"","extraData":null,"status":0,"chatForumsId":"","parentCommentId":null,"commentId":null,"reportId":null,"createdTime":"","modifiedTime":"","userData":{"name":"","company":"","id":0,"education":"","major":"","school":"","certificationType":0,"hospital":"","secondLevel":"","header":"","firstLevel":"","title":""},"reportData":{"id":0,"createdTime":"","modifiedTime":"","userId":0,"content":"","tableType":0,"tableId":0,"contentLabel":"","status":0,"feedback":"","feedbackContent":"","statusDown":0,"deviceName":"","systemVersion":"","terminalType":"","appVersion":""},"images":[],"isGz":0}]
         */

        private int total;
        /**
         * The paging counters default to 0 like every int here. An empty page therefore reads as
         * total 0 and pages 0 unless other values are set.
         */
        private int size;
        private int current;
        private int pages;
        /**
         * The list can be null or empty. Its runtime class must also be serializable for the bean
         * to serialize.
         */
        private List<com.example.infoxmed_android.bean.my.message.NewAttentionBean.DataBean.RecordsBean> records;

        /**
         * Each record pairs the event fields with optional userData and reportData objects.
         */
        @Data
        public static class RecordsBean implements Serializable {
            /**
             * id : 0
             * userId : 0
             * actorId : 0
             * actionType : 0
             * targetType : null
             * contentSnapshot : null
             * actorContentSnapshot :
             * extraData : null
             * status : 0
             * chatForumsId :
             * parentCommentId : null
             * commentId : null
             * reportId : null
             * createdTime :
             * modifiedTime :
             * userData : {"name":"","company":"","id":0,"education":"","major":"","school":"","certificationType":0,"hospital":"","secondLevel":"","header":"","firstLevel":"","title":""}
             * reportData : {"id":0,"createdTime":"","modifiedTime":"","userId":0,"content":"","tableType":0,"tableId":0,"contentLabel":"","status":0,"feedback":"","feedbackContent":"","statusDown":0,"deviceName":"","systemVersion":"","terminalType":"","appVersion":""}
             * images : []
             * isGz : 0
             */

            private int id;
            private int userId;
            private int actorId;
            private int actionType;
            /**
             * In the sample these fields are null, so they are typed Object. They hold whatever
             * value is assigned, and a reader must check the type before casting.
             */
            private Object targetType;
            private Object contentSnapshot;
            private String actorContentSnapshot;
            private Object extraData;
            private int status;
            private String chatForumsId;
            private Object parentCommentId;
            private Object commentId;
            private Object reportId;
            private String createdTime;
            private String modifiedTime;
            /**
             * Both nested objects start as null and may stay null, so guard each access.
             */
            private com.example.infoxmed_android.bean.my.message.NewAttentionBean.DataBean.RecordsBean.UserDataBean userData;
            private com.example.infoxmed_android.bean.my.message.NewAttentionBean.DataBean.RecordsBean.ReportDataBean reportData;
            /**
             * Image entries are plain strings.
             */
            private List<String> images;
            /**
             * Because this is an int and not a boolean, Lombok names the accessors getIsGz and
             * setIsGz.
             */
            private int isGz;

            /**
             * String fields start as null, not the empty string shown in the sample. Treat null
             * and empty alike when showing profile text.
             */
            @Data
            public static class UserDataBean implements Serializable {
                /**
                 * name :
                 * company :
                 * id : 0
                 * education :
                 * major :
                 * school :
                 * certificationType : 0
                 * hospital :
                 * secondLevel :
                 * header :
                 * firstLevel :
                 * title :
                 */

                private String name;
                private String company;
                private int id;
                private String education;
                private String major;
                private String school;
                /**
                 * Kept as a raw int code, so values are compared as numbers.
                 */
                private int certificationType;
                private String hospital;
                private String secondLevel;
                private String header;
                private String firstLevel;
                private String title;
            }

            /**
             * The report fields and types match the reportData sample exactly.
             */
            @Data
            public static class ReportDataBean implements Serializable {
                /**
                 * id : 0
                 * createdTime :
                 * modifiedTime :
                 * userId : 0
                 * content :
                 * tableType : 0
                 * tableId : 0
                 * contentLabel :
                 * status : 0
                 * feedback :
                 * feedbackContent :
                 * statusDown : 0
                 * deviceName :
                 * systemVersion :
                 * terminalType :
                 * appVersion :
                 */

                private int id;
                private String createdTime;
                private String modifiedTime;
                private int userId;
                private String content;
                /**
                 * tableType and tableId are kept as raw numbers with no lookup.
                 */
                private int tableType;
                private int tableId;
                private String contentLabel;
                private int status;
                private String feedback;
                private String feedbackContent;
                private int statusDown;
                private String deviceName;
                private String systemVersion;
                private String terminalType;
                private String appVersion;
            }
        }
    }
}
