/*
 * Holds a response envelope with a numeric code, a message and a nested journal record, whose
 * zkyAreas list carries per-area rows. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for each class, and every class implements Serializable so the whole object tree
 * can be serialized together.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The generated equals and hashCode compare every field, so two envelopes match only when their
 * nested data and lists also match.
 */
@Data
public class JournalFullInfoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Static nesting lets DataBean be created without an outer instance, and it must stay
     * Serializable because serializing the envelope also writes this object.
     */
    @Data
    public static class DataBean implements Serializable {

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
         * Stored as a float, so the value keeps only single precision.
         */
        private float importFactor;
        private String tags;
        private String ztTags;
        private String xkTags;
        private String meshTags;
        private String cover;
        private String updateCount;
        private String jcrArea;
        private String hitRate;
        private String auditCycle;
        private String chinesePublishVol;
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
        /**
         * Defaults to null until a setter assigns it, and the generated getter returns that null
         * unchanged.
         */
        private List<ZkyAreasBean> zkyAreas;

        @Data
        public static class ZkyAreasBean implements Serializable {

            private int id;
            private int journalId;
            private String salMajorDiscipline;
            private String salMajorQuyu;
            private String salSmallEn;
            private String salSmallCn;
            private String salSmallSelection;
            private String subjectd;
            private String quartile;
        }
    }
}
