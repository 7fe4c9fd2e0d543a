/*
 * Holds a list of document entries; Lombok @Data generates the accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.util.List;

import lombok.Data;

@Data
public class DocListBean {
    private List<DataBean> docList;

    @Data
    public static class DataBean {
        private String docTitle;
        private String docTitleZh;
        /**
         * Both ids are long here, unlike the int ids elsewhere.
         */
        private long id;
        private long pmid;
        private String qiniuUrl;
    }
}
