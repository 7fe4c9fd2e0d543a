/*
 * Three-level reply: the outer code and message, a DataBean with a status flag, and a DocumentBean
 * that describes the granted document.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员日赠送文献
 */
@Data
public class VipDayBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private boolean status;
        private DocumentBean document;

        @Data
        public static class DocumentBean implements Serializable {

            private int id;
            private String docTitle;
            private String docAuthor;
            private String docKeywords;
            /**
             * docIf and docPublishTime are kept as strings, so this bean does no parsing or
             * formatting of them.
             */
            private String docIf;
            private String docPublishTime;
        }
    }
}
