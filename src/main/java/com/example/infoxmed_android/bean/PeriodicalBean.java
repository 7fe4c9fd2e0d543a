/*
 * Wraps a code/msg envelope around a list of DataBean journal entries. importFactor and yearsCount
 * are held as strings.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 期刊列表
 */
@Data
public class PeriodicalBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String fullName;
        private String shortName;
        private String cover;
        private String issn;
        private String eissn;
        private String importFactor;
        private String tags;
        private String yearsCount;
        /**
         * This is a UI flag, so Lombok names its accessors isHead() and setHead(), not
         * getIsHead().
         */
        private boolean isHead;
    }
}
