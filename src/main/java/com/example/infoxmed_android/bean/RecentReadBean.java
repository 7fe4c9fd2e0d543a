/*
 * Nests records two levels deep: the data list has one DataBean per day label, and each day's
 * subList holds that day's SubListBean entries.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 最近阅读，按天分组
 */
@Data
public class RecentReadBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String day;
        private List<SubListBean> subList;

        /**
         * The field names keep snake_case, so Lombok produces accessors such as getDoc_title() and
         * getQiniu_url(). id and cited_by are ints, doc_if is a double, and the rest are strings.
         */
        @Data
        public static class SubListBean implements Serializable {

            private int id;
            private String doc_title;
            private String doc_title_zh;
            private String doc_author;
            private String doc_doi;
            private double doc_if;
            private String doc_source_journal;
            private String doc_publish_type;
            private String doc_publish_time;
            private String doc_keywords;
            private String qiniu_url;
            private int cited_by;
            private String zky_area;
        }
    }
}
