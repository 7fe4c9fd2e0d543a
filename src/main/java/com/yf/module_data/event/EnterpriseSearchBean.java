/*
 * Holds an enterprise literature search response: status code, message, and a list of documents
 * with identifiers, metadata, file URL and a per-item isClick flag.
 */
package com.yf.module_data.event;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业检索的文献
 */
@Data
public class EnterpriseSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String pmid;
        private String docTitle;
        private String docAuthor;
        private String docDoi;
        private String docIf;
        private String docKeywords;
        private String docPublishTime;
        private String docPublishType;
        private String docSourceJournal;
        private String qiniuUrl;
        /**
         * Lombok names this boolean's accessors isClick() and setClick(), not isIsClick().
         */
        private boolean isClick;
    }
}
