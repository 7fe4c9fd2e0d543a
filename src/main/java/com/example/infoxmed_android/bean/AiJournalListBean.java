/*
 * Holds a status code, a message and a data block with a total and a list of journal records, each
 * record being a flat set of descriptive fields. The three classes nest by reference only and
 * carry no logic beyond what Lombok generates.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and printed output.
 */
@Data
public class AiJournalListBean {

    private int code;
    private String msg;
    private DataData data;

    @Data
    public static class DataData {

        private int total;
        /**
         * Stays null until set; callers must check before iterating.
         */
        private List<RecordsData> records;

        @Data
        public static class RecordsData {

            private int id;
            private int menuId;
            private int randomPmid;
            private String fullName;
            private String fullNameNew;
            private String fullNameOrigin;
            private String fullCname;
            private String shortName;
            private String shortNameOrigin;
            private String issn;
            private String eissn;
            /**
             * Boxed, so it can be null, unlike the int fields, which default to 0.
             */
            private Double importFactor;
            private String tags;
            private String ztTags;
            private String xkTags;
            private String meshTags;
            private String cover;
            private String updateCount;
            private String jcrArea;
            private String hitRate;
            private String auditCycle;
            private int chinesePublishVol;
            private String firstSubject;
            private String secondSubject;
            private String indexTrend;
            private int bandJournalId;
            private int hasModified;
            private String yearsCount;
            private int isShow;
            private String startYear;
            private String frequency;
            private String language;
            private String country;
            private String publisher;
            private String introduction;
            private String homePage;
            private String links;
            private String keywordsZh;
            private String zkyArea;
            private String zkyPartition;
            private String metstrId;
            private String journalCategory;
            private int isInterest;
        }
    }
}
