/*
 * Holds a response with a status code, a message and a list of entries, each grouping sub-items
 * under a day string; Lombok's @Data generates accessors, equals, hashCode and toString at every
 * level, and all three classes implement Serializable.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyGuideTranslationBean implements Serializable{


    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable{

        /**
         * This day is a String, while the sub-item's day field below is a long.
         */
        private String day;
        private List<SubListBean> subList;

        @Data
        public static class SubListBean implements Serializable {

            /**
             * Typed Object, so this field can hold a value of any type.
             */
            private Object href_id;
            private String ejks;
            private String framer;
            private String keshi;
            private long doc_publish_time;
            private String doc_abstract;
            private String framer_str_id;
            private int pmid;
            private int doc_id;
            private int cn_status;
            private String provenance;
            private String title_cn;
            private String title_en;
            private String qiniu_url;
            private int id;
            private int keshi_id;
            private String category_str;
            private String doc_abstract_zh;
            private String category;
            private String ejks_id;
            private long day;
            private int framer_id;
            private int status;
        }
    }
}
