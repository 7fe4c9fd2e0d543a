/*
 * Wraps a code/msg envelope around one DataBean holding the full detail of a project.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 国自然项目详情
 */
@Data
public class NationalNaturalBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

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
        /**
         * The first thirteen fields match NaturalBean.DataBean; the four abstract and report
         * strings exist only in this detail form.
         */
        private String abstractChinese;
        private String abstractEnglish;
        private String abstractFinished;
        private String reportAlbum;
    }
}
