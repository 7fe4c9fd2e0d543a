/*
 * Response listing items with title and article text plus documentId and documentTitle.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 文献解读
 */
@Data
public class LiteratureAnalysisBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String title;
        private String article;
        private String documentId;
        private String documentTitle;
        /**
         * Defaults to false; Lombok names its accessors isClick() and setClick().
         */
        private boolean isClick;
    }
}
