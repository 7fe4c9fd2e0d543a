/*
 * Response wrapper with a numeric code, a message and one nested record of user identity and
 * certification details; both classes are Serializable, and Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.yf.module_data.my.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class IdentityGetInfoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int userId;
        private String trueName;
        private int sex;
        private String certificationType;
        private String hospital;
        private String company;
        private int departmentId;
        private String title;
        private String departmentName;
        private String school;
        private String major;
        private String education;
        private long birthday;
        private String certificationNumber;
        /**
         * These image fields are typed Object, unlike the String ID card images, so callers must
         * check the runtime type before using them.
         */
        private Object certificationImg;
        private Object workCardImg;
        private Object wjwImg;
        private String idCardNumber;
        private String idCardImg;
        private String idCardBackImg;
        private Object titleImg;
        private Object licenseImg;
        private int checkStatus;
        private String checkComment;
        private String checkCommentOther;
        private long createdTime;
        private long modifiedTime;

    }
}
