/*
 * Serializable holder for a response with a status code, a message and a list of top-level
 * comments, each with its author profile and a list of replies. Lombok @Data generates the
 * accessors, so getTotalCount reads each DataBean's replies through the generated getChildren.
 * Replies keep their own children as a plain Object, so the count covers two levels only.
 */
package com.example.infoxmed_android.bean.community.comment;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetCommentBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;



    public int getTotalCount() { // 评论总数，包括子评论
        // A missing list yields 0 instead of a NullPointerException.
        if (data == null) {
            return 0;
        }

        // Starts from the top-level count and adds each reply list size, e.g. three comments with
        // 2, null and 1 replies give 3 + 2 + 0 + 1 = 6.
        int totalCount = data.size();

        for (DataBean dataBean : data) {
            // A null reply list adds nothing rather than throwing.
            if (dataBean.getChildren() != null) {
                totalCount += dataBean.getChildren().size();
            }
        }

        return totalCount;
    }


    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String createdTime;
        private String modifiedTime;
        private int userId;
        private String content;
        private String province;
        private int status;
        private int chatForumsId;
        private int commentId;
        /**
         * These two are typed Object, so callers must check or cast before using them.
         */
        private Object replyCommentId;
        private Object replyUser;
        private boolean author;
        private UserBean user;
        /**
         * Replies under this comment; may be null, which getTotalCount counts as zero.
         */
        private List<ChildrenBean> children;

        @Data
        public static class UserBean implements Serializable {

            private String title;
            private String education;
            private String major;
            private int certificationType;
            private String secondLevel;
            private String school;
            private int id;
            private String firstLevel;
            private String header;
            private String hospital;
            private String name;
            private String company;
        }

        @Data
        public static class ChildrenBean implements Serializable {

            private int id;
            private String createdTime;
            private String modifiedTime;
            private int userId;
            private String content;
            private int status;
            private int chatForumsId;
            private int commentId;
            private String province;
            private Object replyCommentId;
            /**
             * Typed Object, so replies nested below this level are never counted by getTotalCount.
             */
            private Object children;
            private boolean author;
            /**
             * Unlike the Object field on DataBean, the replied-to user here has a concrete type.
             */
            private ReplyUserBean replyUser;
            private UserBeanX user;

            @Data
            public static class ReplyUserBean implements Serializable {

                private int id;
                private String title;
                private String school;
                private String name;
                private int certificationType;
                private String secondLevel;
                private String education;
                private String company;
                private String firstLevel;
                private String hospital;
                private String header;
                private String major;
            }

            /**
             * Same fields as UserBean but a separate type, so an instance of one cannot be
             * assigned to the other without copying.
             */
            @Data
            public static class UserBeanX implements Serializable {

                private String title;
                private String education;
                private String major;
                private int certificationType;
                private String secondLevel;
                private String school;
                private int id;
                private String firstLevel;
                private String header;
                private String hospital;
                private String name;
                private String company;
            }
        }
    }
}
