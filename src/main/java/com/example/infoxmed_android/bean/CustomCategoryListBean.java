/*
 * Response listing entries that pair an int id with a secondCategory string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用户订阅的学科
 */
@Data
public class CustomCategoryListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String secondCategory;
    }
}
