/*
 * Holds the user's enterprise response: name, logo, role, introduction, department, and two int
 * flags.
 */
package com.yf.module_data.my.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户所在企业
 */
@Data
public class UserEnterpriseInfoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String enterpriseName;
        private String logo;
        private String roleName;
        private String introduction;
        private int deptId;
        private String deptName;
        /**
         * These are ints, not booleans, so Lombok accessors are getIsDisabled() and getIsSale().
         */
        private int isDisabled;
        private int isSale;
    }
}
