/*
 * Plain data holder for a message-count response with a code, a message and a data payload whose
 * nested types hold several counts and one content record; Lombok's @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.example.infoxmed_android.bean.my.message;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageCountBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;




    /**
     * Implements Serializable like its enclosing class, since serializing a MessageCountBean fails
     * with NotSerializableException if any reachable field's class does not.
     */
    @Data
    public static class DataBean implements Serializable {

        private StstemContentBean ststemContent;
        private int ststemCount;
        private int addAttentionCount;
        private int likeAndSaveCount;
        private int commentCount;

        @Data
        public static class StstemContentBean implements Serializable {

            private int id;
            private int userId;
            private int actorId;
            private int actionType;
            private int targetType;
            private String contentSnapshot;
            private String actorContentSnapshot;
            /**
             * Typed as Object, so readers must cast after checking the runtime type.
             */
            private Object extraData;
            private int status;
            private int chatForumsId;
            private Object parentCommentId;
            private Object commentId;
            private String createdTime;
            private String modifiedTime;


        }
    }
}
