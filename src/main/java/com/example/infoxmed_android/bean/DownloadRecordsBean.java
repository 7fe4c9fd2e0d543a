/*
 * Response with a list of days, each holding a subList of records.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 下载记录，按天分组
 */
@Data
public class DownloadRecordsBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String day;
        /**
         * Records live one level down, so showing them all means walking each day and then its
         * subList.
         */
        private List<SubListBean> subList;

        @Data
        public static class SubListBean implements Serializable {

            private int id;
            private String pmid;
            private String doc_title;
            private String doc_title_zh;
            private String doc_author;
            private String doc_doi;
            /**
             * doc_if is a double, while doc_publish_time stays a String that callers must parse
             * themselves if they need a date.
             */
            private double doc_if;
            private String doc_publish_time;
            private String doc_source_journal;
            private String docPublishType;
            private String docKeywords;
            private int citedBy;
            private String zkyArea;
            private int channel;
        }
    }
}
