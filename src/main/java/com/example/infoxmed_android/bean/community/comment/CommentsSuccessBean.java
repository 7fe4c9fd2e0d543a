/*
 * Response wrapper for a posted comment: a code, a message and one nested DataBean record, with
 * accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.example.infoxmed_android.bean.community.comment;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommentsSuccessBean implements Serializable {

    /**
     * Serializable as well, so that the outer bean's data field can be serialized.
     */
    @Data
    public static class DataBean implements Serializable {


        private int id;
        private Object createdTime;
        private Object modifiedTime;
        private int userId;
        private String content;
        private Object status;
        private int chatForumsId;
        private Object commentId;
        private Object replyCommentId;
        private String nation;
        private String province;
        private String city;
        private String ip;
        private String isp;

    }
    private int code;
    private String msg;
    private CommentsSuccessBean.DataBean data;

   
}
