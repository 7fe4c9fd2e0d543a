/*
 * Holds one paged list response as a tree of Lombok data classes: an envelope with a code, a
 * message and a data part; the data part carries a status and a page wrapper; the page wrapper
 * carries counters and a list of document records. @Data generates the getters, setters, equals,
 * hashCode and toString at each level. Every level implements Serializable, so the whole tree
 * serializes together, and any field type added here must also be serializable or that
 * serialization fails.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 前沿追踪
 */
@Data
public class AiLeadingEdgeListBean implements Serializable {

    /**
     * This is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * Despite the name, this holds the page object; the item list sits one level deeper, at
         * records.records.
         */
        private RecordsBeanX records;
        private int status;

        @Data
        public static class RecordsBeanX implements Serializable {
            /**
             * The paging counters are plain ints, so each one is 0 until it is set.
             */
            private int total;
            private int size;
            private int current;
            private int pages;
            /**
             * The list is null until it is set, so callers reading items must handle both a null
             * list and an empty one.
             */
            private List<RecordsBean> records;

            @Data
            public static class RecordsBean implements Serializable {

                private String modifiedTime;
                private String country;
                private String zkyArea;
                private String docTags;
                private String year;
                private String docDoi;
                private String docTitle;
                private String qiniuUrl;
                private String highLightDocAbstract;
                private String highLightDocTitle;
                private String pages;
                private String province;
                private String aiOverview;
                private String createdTime;
                private String docAuthor;
                private String id;
                private String docAddr;
                private String pptUrl;
                private String issue;
                private String textStatus;
                private String qiniuUrlZh;
                private String docKeywords;
                private String volume;
                private String docAbstract;
                private String pageIdx;
                private String sourcesCode;
                private String status;
                /**
                 * This is the only double among the record fields, and it is 0.0 when unset.
                 */
                private double docIf;
                private String docSimpleJournal;
                private String highLightDocAuthor;
                private String journalId;
                private String docPublishTime;
                private String ztTags;
                private String docSourceJournal;
                private String docFirstAuthor;
                private String videoUrl;
                private String docMeshTerms;
                private String pptEnUrl;
                private String illness;
                private String highLightDocKeywords;
                private String citedBy;
                private String queryScore;
                private String docInfo;
                /**
                 * This is one of only two numeric fields in a record; the rest are strings, so
                 * numeric-looking values such as year or pmid stay as text.
                 */
                private int isNew;
                private String pmid;
                private String docTitleZh;
                private String organization;
                private String docLastAuthor;
                private String category;
                private String docPublishType;
                private String xkTags;
                /**
                 * This is the only list field in a record; its String elements keep the record
                 * serializable.
                 */
                private List<String> docAddrQuery;
            }
        }
    }
}
