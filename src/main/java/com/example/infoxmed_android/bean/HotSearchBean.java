/*
 * Response listing entries that each hold one keywords string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 热搜词
 */
@Data
public class HotSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String keywords;
    }
}
