package com.example.infoxmed_android.bean;

import com.example.infoxmed_android.bean.home.CommentBean;

import java.io.Serializable;

/**
 * 文献详情数据实体bean类
 */
public class DocumentBean implements Serializable{

    /**
     * code : 1
     * data : {"id":1,"illness":"抑郁,焦虑","keyPassWord":"羰基化,溶解性","projectCode":3528,"ckCount":1000,"yyCount":0,"shareCount":0,"views":1143,"category":0,"pmid":360744,"citedBy":295,"textStatus":1,"updateTime":1552897404000,"journalId":"280","docDoi":"10.3892/ijo.25.5.1283","docTitle":"Combination of valproic acid with TRAIL is a potent stimulus for the induction of apoptosis","docTitleZh":"丙戊酸和TRAIL联合效果是诱发凋亡的强有力的激动剂","docAbstract":"Histone deacetylase inhibitors are a novel class of anticancer agents that induce cell-cycle arrest, differentiation and apoptosis in cultured tumor cells or tumors in nude mice, but they are relatively ineffective against solid tumors when used as monotherapy. In this study, we tested whether the combination of a histone deacetylase inhibitor, valproic acid (VPA), with TNF-related apoptosis-inducing ligand (TRAIL) could more potently induce apoptosis of HepG2 human hepatoma cells. After the treatment of HepG2 cells with a cytotoxic concentration of VPA (1, 2 or 3 mM) for 48 h, Jurkat APO2.7-positive apoptotic cells were increased (from 7.3 to 24.1%), coincidentally with an increase in TRAIL mRNA levels. Therefore, we further examined whether the combined treatment of VPA and TRAIL could exhibit a potent apoptotic effect on HepG2 cells. HepG2 cells infected with the AxCAAkozakTRAIL recombinant adenovirus vector (AxTRAIL) at a multiplicity of infection of 10 for 48 h showed that the level of DNA fragmentation or percentages of apoptosis had risen slightly (27%), when compared with mock-infected cells (6%). However, the addition of VPA (1 or 2 mM) with AxTRAIL for 24 h increased the level of DNA fragmentation or percentages of apoptosis as high as 62 or 75%, respectively. Similar results were also observed by flow cytometry analysis. In this study, we demonstrate that VPA, a histone deacetylase inhibitor, could increase the level of apoptosis in HepG2 cells through an increase in TRAIL expression and that the combination of VPA with TRAIL further enhanced the apoptosis of HepG2 cells.","docAbstractZh":"","docPublishTime":"20 Jul, 2006","docPublishType":null,"docSourceJournal":"International journal of oncology","docHtml":null,"docMeshTerms":"Oxidation-Reduction,Solubility","docKeywords":null,"docIf":"3.196","status":1,"zkyArea":"医学/临床医学","synchronizeStatus":0,"addTime":1553521259000}
     * msg : success
     */

    private int code;
    /**
     * data holds the document; code and msg carry the response status, as code 1 with msg
     * "success" in the sample.
     */
    private DataBean data;
    private String msg;

    /**
     * An int code reads 0 when the payload omits it, so a missing code looks the same as code 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null when the payload has no data object; check before reading its fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable too, because serializing a DocumentBean writes this object and each of its
     * non-transient fields, commentBean included. The sample's updateTime, addTime, status and
     * synchronizeStatus have no field here.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 1
         * illness : 抑郁,焦虑
         * keyPassWord : 羰基化,溶解性
         * projectCode : 3528
         * ckCount : 1000
         * yyCount : 0
         * shareCount : 0
         * views : 1143
         * category : 0
         * pmid : 360744
         * citedBy : 295
         * textStatus : 1
         * updateTime : 1552897404000
         * journalId : 280
         * docDoi : 10.3892/ijo.25.5.1283
         * docTitle : Combination of valproic acid with TRAIL is a potent stimulus for the induction of apoptosis
         * docTitleZh : 丙戊酸和TRAIL联合效果是诱发凋亡的强有力的激动剂
         * docAbstract : Histone deacetylase inhibitors are a novel class of anticancer agents that induce cell-cycle arrest, differentiation and apoptosis in cultured tumor cells or tumors in nude mice, but they are relatively ineffective against solid tumors when used as monotherapy. In this study, we tested whether the combination of a histone deacetylase inhibitor, valproic acid (VPA), with TNF-related apoptosis-inducing ligand (TRAIL) could more potently induce apoptosis of HepG2 human hepatoma cells. After the treatment of HepG2 cells with a cytotoxic concentration of VPA (1, 2 or 3 mM) for 48 h, Jurkat APO2.7-positive apoptotic cells were increased (from 7.3 to 24.1%), coincidentally with an increase in TRAIL mRNA levels. Therefore, we further examined whether the combined treatment of VPA and TRAIL could exhibit a potent apoptotic effect on HepG2 cells. HepG2 cells infected with the AxCAAkozakTRAIL recombinant adenovirus vector (AxTRAIL) at a multiplicity of infection of 10 for 48 h showed that the level of DNA fragmentation or percentages of apoptosis had risen slightly (27%), when compared with mock-infected cells (6%). However, the addition of VPA (1 or 2 mM) with AxTRAIL for 24 h increased the level of DNA fragmentation or percentages of apoptosis as high as 62 or 75%, respectively. Similar results were also observed by flow cytometry analysis. In this study, we demonstrate that VPA, a histone deacetylase inhibitor, could increase the level of apoptosis in HepG2 cells through an increase in TRAIL expression and that the combination of VPA with TRAIL further enhanced the apoptosis of HepG2 cells.
         * docAbstractZh :
         * docPublishTime : 20 Jul, 2006
         * docPublishType : null
         * docSourceJournal : International journal of oncology
         * docHtml : null
         * docMeshTerms : Oxidation-Reduction,Solubility
         * docKeywords : null
         * docIf : 3.196
         * status : 1
         * zkyArea : 医学/临床医学
         * synchronizeStatus : 0
         * addTime : 1553521259000
         */

        private int id;
        /**
         * Comma-separated in the sample: "抑郁,焦虑" splits on "," into two terms. keyPassWord and
         * docMeshTerms use the same form.
         */
        private String illness;
        private String keyPassWord;
        private int projectCode;
        /**
         * Counters and flags are int, so an absent key leaves 0 rather than null.
         */
        private int ckCount;
        private int yyCount;
        private int shareCount;
        private int views;
        private int category;
        /**
         * The sample pmid 360744 fits easily; an int holds nothing above 2147483647.
         */
        private int pmid;
        private int citedBy;
        private int textStatus;
        /**
         * qiniuUrl, docAuthor and commentBean have no key in the sample payload, so expect null
         * until something sets them.
         */
        private String qiniuUrl;
        /**
         * Kept as text although the sample value "280" is numeric; compare it as a String.
         */
        private String journalId;
        private String docDoi;
        private String docTitle;
        private String docTitleZh;
        private String docAbstract;
        /**
         * The sample sends an empty string here, not null, so test for both.
         */
        private String docAbstractZh;
        /**
         * Display text like "20 Jul, 2006", not a millisecond timestamp; parse it only with a
         * matching date pattern.
         */
        private String docPublishTime;
        private String docPublishType;
        private String docSourceJournal;
        private String docAuthor;
        /**
         * docHtml, docPublishType and docKeywords come as JSON null in the sample.
         */
        private String docHtml;
        private String docMeshTerms;
        private String docKeywords;
        /**
         * Kept as text, e.g. "3.196". Double.parseDouble turns that into 3.196 but throws on null
         * or empty input.
         */
        private String docIf;
        /**
         * Slash-separated levels: "医学/临床医学" splits on "/" into two.
         */
        private String zkyArea;
        private CommentBean commentBean;

        public String getKeyPassWord() {
            return keyPassWord;
        }

        public void setKeyPassWord(String keyPassWord) {
            this.keyPassWord = keyPassWord;
        }

        public CommentBean getCommentBean() {
            return commentBean;
        }

        public void setCommentBean(CommentBean commentBean) {
            this.commentBean = commentBean;
        }

        public int getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(int projectCode) {
            this.projectCode = projectCode;
        }

        public int getCkCount() {
            return ckCount;
        }

        public void setCkCount(int ckCount) {
            this.ckCount = ckCount;
        }

        public int getYyCount() {
            return yyCount;
        }

        public void setYyCount(int yyCount) {
            this.yyCount = yyCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }


        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getCitedBy() {
            return citedBy;
        }

        public void setCitedBy(int citedBy) {
            this.citedBy = citedBy;
        }

        public String getDocAbstract() {
            return docAbstract;
        }

        public void setDocAbstract(String docAbstract) {
            this.docAbstract = docAbstract;
        }

        public String getDocAbstractZh() {
            return docAbstractZh;
        }

        public void setDocAbstractZh(String docAbstractZh) {
            this.docAbstractZh = docAbstractZh;
        }

        public String getDocAuthor() {
            return docAuthor;
        }

        public void setDocAuthor(String docAuthor) {
            this.docAuthor = docAuthor;
        }

        public String getDocDoi() {
            return docDoi;
        }

        public void setDocDoi(String docDoi) {
            this.docDoi = docDoi;
        }

        public String getDocHtml() {
            return docHtml;
        }

        public void setDocHtml(String docHtml) {
            this.docHtml = docHtml;
        }

        public String getDocIf() {
            return docIf;
        }

        public void setDocIf(String docIf) {
            this.docIf = docIf;
        }

        public String getDocKeywords() {
            return docKeywords;
        }

        public void setDocKeywords(String docKeywords) {
            this.docKeywords = docKeywords;
        }

        public String getDocMeshTerms() {
            return docMeshTerms;
        }

        public void setDocMeshTerms(String docMeshTerms) {
            this.docMeshTerms = docMeshTerms;
        }

        public String getDocPublishTime() {
            return docPublishTime;
        }

        public void setDocPublishTime(String docPublishTime) {
            this.docPublishTime = docPublishTime;
        }

        public String getDocPublishType() {
            return docPublishType;
        }

        public void setDocPublishType(String docPublishType) {
            this.docPublishType = docPublishType;
        }

        public String getDocSourceJournal() {
            return docSourceJournal;
        }

        public void setDocSourceJournal(String docSourceJournal) {
            this.docSourceJournal = docSourceJournal;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getDocTitleZh() {
            return docTitleZh;
        }

        public void setDocTitleZh(String docTitleZh) {
            this.docTitleZh = docTitleZh;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIllness() {
            return illness;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public String getJournalId() {
            return journalId;
        }

        public void setJournalId(String journalId) {
            this.journalId = journalId;
        }

        public int getPmid() {
            return pmid;
        }

        public void setPmid(int pmid) {
            this.pmid = pmid;
        }

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }

        public int getTextStatus() {
            return textStatus;
        }

        public void setTextStatus(int textStatus) {
            this.textStatus = textStatus;
        }

        public String getZkyArea() {
            return zkyArea;
        }

        public void setZkyArea(String zkyArea) {
            this.zkyArea = zkyArea;
        }
    }
}
