/*
 * Models a literature result: an int code, a msg string and a list of article records with
 * identifiers, bibliographic text, highlighted copies of title, author and keywords, and flags for
 * selection and clicks. Lombok's @Data on the outer class adds equals, hashCode and toString over
 * code, msg and data, and leaves the hand-written accessors in place. The nested record has no
 * @Data, so its equals and hashCode are Object's identity versions. A record can be duplicated
 * with clone(), so a copy's flags or text can change without touching the original.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Description:文献
 */
@Data
public class LiteratureBean implements Serializable , Cloneable {

    private int code;
    private String msg;
    /**
     * getData hands back this same list, so adding or removing records through it changes this
     * object.
     */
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because equality is by identity, two records with the same id count as different in a
     * List.contains or HashSet check, and a clone is never equal to its source.
     */
    public static class DataBean implements Serializable , Cloneable {
        /**
         * isNew and letMeSelect are ints, not booleans; nothing here limits their values, and both
         * start at 0.
         */
        private int isNew;
        private int letMeSelect;
        /**
         * Starts false. With setSelectVisibility/isSelectVisibility the bean property is named
         * selectVisibility, not isSelectVisibility.
         */
        private boolean isSelectVisibility;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getLetMeSelect() {
            return letMeSelect;
        }

        public void setLetMeSelect(int letMeSelect) {
            this.letMeSelect = letMeSelect;
        }

        private String zkyArea;

        public String getZkyArea() {
            return zkyArea;
        }

        public void setZkyArea(String zkyArea) {
            this.zkyArea = zkyArea;
        }

        private int citedBy;

        public int getCitedBy() {
            return citedBy;
        }

        public void setCitedBy(int citedBy) {
            this.citedBy = citedBy;
        }

        private String docTitleZh;

        public String getDocTitleZh() {
            return docTitleZh;
        }

        public void setDocTitleZh(String docTitleZh) {
            this.docTitleZh = docTitleZh;
        }

        /**
         * Held apart from docTitle, docAuthor and docKeywords, so one record can carry both the
         * plain and the highlighted form of the same text.
         */
        private String highLightDocAuthor;
        private String highLightDocKeywords;
        private String highLightDocTitle;

        public String getHighLightDocAuthor() {
            return highLightDocAuthor;
        }

        public void setHighLightDocAuthor(String highLightDocAuthor) {
            this.highLightDocAuthor = highLightDocAuthor;
        }

        public String getHighLightDocKeywords() {
            return highLightDocKeywords;
        }

        public void setHighLightDocKeywords(String highLightDocKeywords) {
            this.highLightDocKeywords = highLightDocKeywords;
        }

        public String getHighLightDocTitle() {
            return highLightDocTitle;
        }

        public void setHighLightDocTitle(String highLightDocTitle) {
            this.highLightDocTitle = highLightDocTitle;
        }

        private String docPublishType;

        public String getDocPublishType() {
            return docPublishType;
        }

        public void setDocPublishType(String docPublishType) {
            this.docPublishType = docPublishType;
        }

        private String qiniuUrl;

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }

        /**
         * isSelected and isClick are separate flags; both default to false and are carried over
         * along with every other field by clone().
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        /**
         * Held as a String rather than a number, so any arithmetic on it needs parsing first.
         */
        private String totalHits;

        public String getTotalHits() {
            return totalHits;
        }

        public void setTotalHits(String totalHits) {
            this.totalHits = totalHits;
        }

        private int id;
        /**
         * pmid is an int, so values above Integer.MAX_VALUE (2147483647) cannot be stored here.
         */
        private int pmid;
        private int category;
        private String docTitle;
        private String docAuthor;
        /**
         * docIf is the only floating-point field; it is 0.0 until set.
         */
        private double docIf;
        private String docDoi;
        private String docPublishTime;
        private String docAbstract;
        private String docKeywords;
        private String docSourceJournal;
        private String filename;
        private String illness;
        private String filepath;
        private String createdTime;
        private String modifiedTime;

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

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getDocAuthor() {
            return docAuthor;
        }

        public void setDocAuthor(String docAuthor) {
            this.docAuthor = docAuthor;
        }

        public double getDocIf() {
            return docIf;
        }

        public void setDocIf(double docIf) {
            this.docIf = docIf;
        }

        public String getDocDoi() {
            return docDoi;
        }

        public void setDocDoi(String docDoi) {
            this.docDoi = docDoi;
        }

        public String getDocPublishTime() {
            return docPublishTime;
        }

        public void setDocPublishTime(String docPublishTime) {
            this.docPublishTime = docPublishTime;
        }

        public String getDocAbstract() {
            return docAbstract;
        }

        public void setDocAbstract(String docAbstract) {
            this.docAbstract = docAbstract;
        }

        public String getDocKeywords() {
            return docKeywords;
        }

        public void setDocKeywords(String docKeywords) {
            this.docKeywords = docKeywords;
        }

        public String getDocSourceJournal() {
            return docSourceJournal;
        }

        public void setDocSourceJournal(String docSourceJournal) {
            this.docSourceJournal = docSourceJournal;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getIllness() {
            return illness;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        /**
         * super.clone() makes a field-by-field copy. Every field is a primitive or an immutable
         * String, so setting a field on the copy, for example setSelected(true), leaves the
         * original's isSelected at false. The covariant DataBean return type spares callers a
         * cast.
         */
        @Override
        public DataBean clone() {
            try {
                return (DataBean)super.clone();
            } catch (CloneNotSupportedException e) {
                // Object.clone only throws for classes that do not implement Cloneable; this class
                // does, and on that path the method prints the trace and returns null.
                e.printStackTrace();
                return null;
            }
        }

        public boolean isSelectVisibility() {
            return isSelectVisibility;
        }

        public void setSelectVisibility(boolean selectVisibility) {
            isSelectVisibility = selectVisibility;
        }
    }
}
