/*
 * Wraps a code/msg envelope around a list of DataBean paper records, with pmid and id alongside
 * the doc-prefixed fields.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 撤稿信息、参考文献
 */
@Data
public class RetractInfoBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String pmid;
        private String docTitle;
        private String docAuthor;
        private String docDoi;
        /**
         * docIf and docPublishTime are strings here, while the similar RecentReadBean item holds
         * its impact factor as a double.
         */
        private String docIf;
        private String docPublishTime;
        private String docPublishType;
        private String docSourceJournal;
        private String qiniuUrl;
    }
}
