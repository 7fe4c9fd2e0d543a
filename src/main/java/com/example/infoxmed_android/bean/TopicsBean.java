/*
 * Nests two levels. Each DataBean is a first-level category with a name, a Zh name and a logo, and
 * its list holds ListBean second-level categories with their own ids.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 学科专题
 */
@Data
public class TopicsBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String firstCategory;
        private String firstCategoryZh;
        private String firstLogo;
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private String secondCategory;
            private String secondCategoryZh;
        }
    }
}
