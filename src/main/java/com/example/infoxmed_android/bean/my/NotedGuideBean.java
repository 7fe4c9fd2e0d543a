/*
 * Holds a status code, a message and a list of document records, with Lombok's @Data generating
 * accessors, equals, hashCode and toString at both levels.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NotedGuideBean implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Static, so instances need no enclosing object, and Serializable because serializing the
     * outer bean also serializes every element of the data list.
     */
    @Data
    public static class DataBean implements Serializable{
        private int st_data;
        private String title_en;
        private String qiniu_url;
        private int documentId;
        private String source;
        private int doc_id;
        private int framer_id;
        private String title_cn;
        private String doc_abstract_zh;
        private long doc_publish_time;
        /**
         * Typed as Object, so it accepts any value, and readers must check its type before use.
         */
        private Object href_id;
        private String category_str;
        private String framer;
        private String framer_str_id;
        private int noteCount;
        private String documentTitle;
        private int id;
        private String ejks_id;
        private String doc_abstract;
        private int pmid;
        private String keshi;
        private int cn_status;
        private String disease_tags;
        private int keshi_id;
        private String ejks;
        private String category;
        private String provenance;
        private int status;
    }
}
