/*
 * Response listing categories, each an int id, a name and a boolean flag.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 临床学科分类，flag 为用户是否已订阅
 */
@Data
public class ClinicalCategoryListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Lombok generates isFlag() and setFlag() for this boolean.
         */
        private boolean flag;
    }
}
