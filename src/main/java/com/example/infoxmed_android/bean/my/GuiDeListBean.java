/*
 * Models a response with an int code, a message and a list of entries, each a DataBean carrying
 * document fields such as titles, abstracts and a publish time, plus parallel highLight strings
 * and three boolean flags. Every member is a private field behind a hand-written getter and setter
 * with no validation, copying or derived values, so a value read back is exactly the reference or
 * number last stored. Unlike the Lombok-based beans, nothing here implements Serializable or
 * overrides equals and hashCode.
 */
package com.example.infoxmed_android.bean.my;

import java.util.List;

public class GuiDeListBean {

    /**
     * Fields start at 0 or null until a setter runs, so getMsg and getData can return null and
     * callers must check before using them.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entries are compared by identity, since equals and hashCode are not overridden; two entries
     * with equal fields stay distinct in sets and in list lookups such as indexOf.
     */
    public static class DataBean {

        private int id;
        private int pmid;
        private String keshi;
        private String ejks;
        private String titleCn;
        private String titleEn;
        private int framerId;
        private String framer;
        private String provenance;
        private String docAbstract;
        private String docAbstractZh;
        private String qiniuUrl;
        private int status;
        /**
         * Kept as a String, so no date parsing or format check happens here; callers that sort or
         * compare by date must parse it themselves.
         */
        private String docPublishTime;
        /**
         * These three flags default to false and change only through their setters; each boolean
         * getter and setter drops the is prefix, so bean introspection sees properties named
         * selectVisibility, click and selected while the fields keep the prefix.
         */
        private boolean isSelectVisibility;
        private boolean isClick;
        private boolean isSelected;

        private String categoryStr;

        /**
         * Read and written only through getCnCtatus and setCnCtatus; it is separate from status,
         * and nothing here keeps the two in step.
         */
        private int cnCtatus;

        /**
         * Each highLight string sits beside the plain field with the same suffix (ejks, framer,
         * provenance, titleCn, titleEn); the two are stored independently, so setting one never
         * updates the other.
         */
        private String highLightEjks;

        private String highLightFramer;

        private String highLightProvenance;

        private String highLightTitleCn;

        private String highLightTitleEn;

        public String getCategoryStr() {
            return categoryStr;
        }

        public void setCategoryStr(String categoryStr) {
            this.categoryStr = categoryStr;
        }

        public int getCnCtatus() {
            return cnCtatus;
        }

        public void setCnCtatus(int cnCtatus) {
            this.cnCtatus = cnCtatus;
        }

        public String getHighLightEjks() {
            return highLightEjks;
        }

        public void setHighLightEjks(String highLightEjks) {
            this.highLightEjks = highLightEjks;
        }

        public String getHighLightFramer() {
            return highLightFramer;
        }

        public void setHighLightFramer(String highLightFramer) {
            this.highLightFramer = highLightFramer;
        }

        public String getHighLightProvenance() {
            return highLightProvenance;
        }

        public void setHighLightProvenance(String highLightProvenance) {
            this.highLightProvenance = highLightProvenance;
        }

        public String getHighLightTitleCn() {
            return highLightTitleCn;
        }

        public void setHighLightTitleCn(String highLightTitleCn) {
            this.highLightTitleCn = highLightTitleCn;
        }

        public String getHighLightTitleEn() {
            return highLightTitleEn;
        }

        public void setHighLightTitleEn(String highLightTitleEn) {
            this.highLightTitleEn = highLightTitleEn;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPmid() {
            return pmid;
        }

        public void setPmid(int pmid) {
            this.pmid = pmid;
        }

        public String getKeshi() {
            return keshi;
        }

        public void setKeshi(String keshi) {
            this.keshi = keshi;
        }

        public String getEjks() {
            return ejks;
        }

        public void setEjks(String ejks) {
            this.ejks = ejks;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public int getFramerId() {
            return framerId;
        }

        public void setFramerId(int framerId) {
            this.framerId = framerId;
        }

        public String getFramer() {
            return framer;
        }

        public void setFramer(String framer) {
            this.framer = framer;
        }

        public String getProvenance() {
            return provenance;
        }

        public void setProvenance(String provenance) {
            this.provenance = provenance;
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

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDocPublishTime() {
            return docPublishTime;
        }

        public void setDocPublishTime(String docPublishTime) {
            this.docPublishTime = docPublishTime;
        }

        public boolean isSelectVisibility() {
            return isSelectVisibility;
        }

        /**
         * Assigns without this because the parameter is named selectVisibility while the field is
         * isSelectVisibility, so the names do not clash.
         */
        public void setSelectVisibility(boolean selectVisibility) {
            isSelectVisibility = selectVisibility;
        }
    }
}
