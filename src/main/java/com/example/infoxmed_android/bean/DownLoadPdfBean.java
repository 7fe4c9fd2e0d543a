/*
 * Group whose time string labels it and whose data lists documents with ids, citation details,
 * zkyArea, citedBy and a long progress.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 下载页按日期分组的文献
 */
@Data
public class DownLoadPdfBean implements Serializable {

    private String time;
    /**
     * The nested class is named data in lower case, so data here is both a type and a field name.
     */
    private List<data> data;

    @Data
    public static class data implements Serializable {

        private int id;
        private String name;
        private String author;
        private String docdoi;
        private String info;
        private String time;
        private String pmid;
        private String zkyArea;
        private int citedBy;
        private String docKeywords;
        private String docPublishType;
        private String sourcejournal;
        private long progress;
    }
}
