/*
 * Holds a status code, a message and a nested DataBean of user profile fields, with Lombok's @Data
 * generating getters, setters, equals, hashCode and toString for both classes.
 */
package com.yf.module_data.my.user;

import lombok.Data;

@Data
public class PersonalBean {


    private int code;
    private String msg;
    /**
     * Stays null until a setter assigns it, so callers must check before reading profile fields.
     */
    private DataBean data;


    /**
     * Static, so a DataBean can be created without an enclosing PersonalBean.
     */
    @Data
    public static class DataBean {

        /**
         * Unset numeric fields such as this one default to zero, and unset String fields default
         * to null.
         */
        private long createdTime;
        private String phone;
        private int sex;
        private String name;
        private String header;
        private int userId;
        private String token;
        private String hospital;
        private String birthday;
        private String departmentName;
        private String trueName;
        private String title;
        private String userExpire;
        private String userBg;
        private String userIcon;
        private String expireDays;
        private String education;
        private String departmentId;
        private String email;
        private String certificationType;
        private String major;
        private String school;
        private String enterpriseAdmin;
        private String enterpriseName;
        private String enterpriseId;
        private String enterpriseLogo;
        private String identityType;
        private String todayMood;
        private int signScore;
        private long tokenNum;
        private int selectForumsCount;
        private int selectLikeCount;
        private int selectCollectCount;
        private String guipeiCategoryName;
        private String province;
        private int vipStatus;
        private int tikuCategoryId;
        /**
         * Lombok drops the "is" prefix for boolean fields, so this field's accessors are isHy()
         * and setHy().
         */
        private boolean isHy;
        /**
         * Lombok names this getter isHasCustomCategory().
         */
        private boolean hasCustomCategory;
        /**
         * Accessors are isPartnerIp() and setPartnerIp().
         */
        private boolean isPartnerIp;
        private String skilledField;
        private String company;
        private int totalUsedTime;
        private int gzCount;
        private int fansCount;
        private String certificationTypeValue;
        private int isNewUser;
        private int gnydStep;

    }
}
