/*
 * Plain data holders with no logic of their own: Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for the outer class and for each static nested class. The outer
 * object gathers scalar fields plus three lists whose element types are the nested classes, so one
 * instance carries a whole record tree.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.util.List;

import lombok.Data;

@Data
public class AiClientSeeDataBean {

    /**
     * A primitive int, so it reads 0 when never set, whereas boxed Integer fields such as
     * hospitalId stay null.
     */
    private int id;
    private String province;
    private String city;
    private String name;
    private Integer hospitalId;
    private String hospital;
    private String jobTitle;
    private String fnoHospital;
    private String formerName;
    private String grade;
    private Integer index;
    private String firstCategroy;
    private String secondCategory;
    private String reseachDirect;
    private Integer pubPaper;
    private Integer citationCount;
    private Integer impactFactor;
    private String pmid;
    private String nameEn;
    private Integer isDeleted;
    /**
     * None of the lists is initialised, so they are null until set; iterate only after a null
     * check.
     */
    private List<DocDrugRank> docDrugRankList;
    private List<DocCoauthorsListData> docCoauthorsList;
    private List<DocListData> docList;
    private List<String> reseachdirectList;

    /**
     * Static nested, so instances need no outer object and share no state with it.
     */
    @Data
    public static class DocDrugRank {
        private Integer id;
        private Integer doctorAuthorsId;
        private String name;
        /**
         * Primitive ints here default to 0, while id and doctorAuthorsId are boxed and default to
         * null.
         */
        private int count;
        private int isDeleted;

    }

    @Data
    public static class DocCoauthorsListData {
        private Integer id;
        private Integer doctorAuthorsId;
        private String name;
        private Integer number;
        private String fnoHospital;
        private Integer isDeleted;
        private List<String> fnoHospitalList;
    }

    @Data
    public static class DocListData {

        private Integer id;
        private Integer pmid;
        private Integer journalId;
        private Integer category;
        private String docTitle;
        private String docTitleZh;
        private String docAuthor;
        private String docFirstAuthor;
        private String docLastAuthor;
        private Double docIf;
        private String docDoi;
        private String docPublishTime;
        private String docHtml;
        private String docAbstract;
        /**
         * Typed Object, unlike the String abstract above, so any value can be stored; check its
         * runtime type before casting.
         */
        private Object docAbstractZh;
        private String docKeywords;
        private String docTags;
        private String docMeshTerms;
        private String docAddr;
        private String docFirstAddr;
        private String docLastAddr;
        private String docSimpleJournal;
        private String docSourceJournal;
        private String docInfo;
        private String docPublishType;
        private String illness;
        private String qiniuUrl;
        private Integer citedBy;
        private Integer textStatus;
        private Integer status;
        private String pptUrl;
        private String pptEnUrl;
        private String createdTime;
        private String modifiedTime;
        private String ztTags;
        private String xkTags;
        private String meshTags;
        private String zkyArea;
        private String pages;
        private String organization;
        private String province;
        private String country;
        private String videoUrl;
        private String year;
        private String volume;
        private String issue;
        private String pageIdx;
        /**
         * The only field with an explicit initialiser: a fresh instance reports 0 until
         * setItemType changes it.
         */
        private int itemType = 0;

    }
}
