/*
 * Wraps a code/msg envelope around one DataBean holding a guideline's ids, titles, abstracts, file
 * link and status values.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 指南详情
 */
@Data
public class GuidelineByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * id, pmid, docId, framerId, status and cnStatus are ints, while docPublishTime and
         * categoryStr are strings.
         */
        private int id;
        private int pmid;
        private int docId;
        private String keshi;
        private String ejks;
        private String titleCn;
        private String titleEn;
        private int framerId;
        private String framer;
        private String provenance;
        private String docAbstract;
        private String docAbstractZh;
        private String qiniuUrl;
        private int status;
        private int cnStatus;
        private String docPublishTime;
        private String categoryStr;
    }
}
