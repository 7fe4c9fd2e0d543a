/*
 * Response listing records with productName, productImg, expendScore as a String and createdTime
 * as a long.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 积分兑换记录
 */
@Data
public class ExchangRecordBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String productName;
        private String productImg;
        private String expendScore;
        private long createdTime;
    }
}
