/*
 * Response listing entries with a name, a score held as a String and a long createdTime.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 签到积分记录
 */
@Data
public class ExchangeListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String name;
        private String score;
        private long createdTime;
    }
}
