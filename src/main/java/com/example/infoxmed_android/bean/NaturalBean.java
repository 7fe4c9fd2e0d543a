/*
 * Wraps a code/msg envelope around a list of DataBean project records. Lombok @Data on both levels
 * supplies getters, setters, equals and toString.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 国自然项目
 */
@Data
public class NaturalBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * One project row: every value except id is held as a string, including year, amount and
     * dates, so numeric or date use must parse them first.
     */
    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String projectId;
        private String title;
        private String owner;
        private String organization;
        private String projectType;
        private String approveYear;
        private String amount;
        private String startTime;
        private String endTime;
        private String categoryName1;
        private String categoryName2;
        private String categoryName3;
    }
}
