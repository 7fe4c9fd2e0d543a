/*
 * Plain data holders: an outer object with a status code, a message and a list of entries, where
 * each entry can hold one nested journal object. Lombok's @Data supplies all accessors, so the
 * classes carry no logic of their own.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

import lombok.Data;

@Data
public class AiAttentionLeadingDynamicBean{

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        /**
         * Boxed Long lets these timestamps stay null when unset, whereas primitive int fields such
         * as id default to 0.
         */
        private Long createdTime;
        private Long modifiedTime;
        private int userId;
        private String keywords;
        private String keywordsShow;
        /**
         * Typed as Object, so any value can be stored here and readers must check or cast it
         * before use.
         */
        private Object journalId;
        private int type;
        private int unreadCount;
        private JournalBean journal;
    }

    @Data
    public static class JournalBean {

        private int id;
        private Integer menuId;
        private Integer randomPmid;
        private String fullName;
        private String fullNameNew;
        private String fullNameOrigin;
        private String fullCname;
        private String shortName;
        private String shortNameOrigin;
        private String issn;
        private String eissn;
        /**
         * Boxed Double, so a missing value reads as null rather than 0.0.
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
        private Integer chinesePublishVol;
        private String firstSubject;
        private String secondSubject;
        private String indexTrend;
        private Integer bandJournalId;
        private Integer hasModified;
        private String yearsCount;
        private Integer isShow;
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
    }
}
