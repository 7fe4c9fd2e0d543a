/*
 * Reply for partner IP verification; its DataBean gives the partner name and the membership expiry
 * as an unparsed string.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 合作机构 IP 认证
 */
@Data
public class VipIpBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String partnerName;
        private String vipExpiredTime;
    }
}
