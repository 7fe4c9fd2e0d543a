/*
 * Response of the WeChat pay order call: code and msg, plus the pay parameters in data. Lombok's
 * @Data generates the accessors.
 */
package com.example.infoxmed_android.wxapi;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信支付下单
 */
@Data
public class WxPayBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
