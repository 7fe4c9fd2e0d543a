/*
 * Holds a response made of an int code, a message string and a list of entries, where each entry
 * pairs a day string with a list of record items carrying ids, titles, abstracts, URLs and
 * timestamps. The three classes nest: the outer object owns the entry list, and each entry owns
 * its item list. Equality, hashing and text output walk down that tree by calling List.equals,
 * List.hashCode and List.toString, which in turn call the nested classes' own methods. Every field
 * is written and read through plain setters and getters with no checks, so any reference may be
 * null and any number zero. All three classes are Serializable, so the whole tree can go through
 * Java serialization as long as the list implementations stored in it are Serializable too.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class GuiDeRecordsListBean implements Serializable {

    /**
     * Status number carried with the payload. Like every other field, it takes part in equals and
     * hashCode, so two responses with the same data but different codes are unequal.
     */
    private int code;
    private String msg;
    /**
     * Entry list, kept by reference: setData stores the caller's list and getData returns that
     * same list. Changes made through either reference therefore show up in this object's equals,
     * hashCode and toString results.
     */
    private List<GuiDeRecordsListBean.DataBean> data;

    /**
     * Keeps equals symmetric with subclasses. equals asks the other object whether it accepts this
     * one, so a subclass that overrides canEqual to demand its own type makes comparisons fail in
     * both directions.
     */
    protected  boolean canEqual(final Object other) {
        return other instanceof GuiDeRecordsListBean;
    }

    /**
     * Compares field by field and returns false at the first mismatch. The order is: identity
     * shortcut, type check, the canEqual check, then code, then msg and data. Two nulls count as
     * equal, and a null never equals a non-null value.
     */
    public  boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GuiDeRecordsListBean)) return false;
        final GuiDeRecordsListBean other = (GuiDeRecordsListBean) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getCode() != other.getCode()) return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // List.equals compares element by element and in order, so the same entries in a different
        // order make two responses unequal. Each element comparison goes to DataBean.equals.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    /**
     * Starts from 1 and folds in each field as result = result * 59 + fieldHash over the same
     * fields equals uses, so equal objects always hash alike. A null field adds 43, and int
     * overflow simply wraps. Example with code 200 and both msg and data null: 1*59+200 = 259,
     * then 259*59+43 = 15324, then 15324*59+43 = 904159. Every field is mutable, so an object
     * changed after being placed in a HashSet or used as a HashMap key is no longer found there.
     */
    public  int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCode();
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public  void setCode(final int code) {
        this.code = code;
    }

    public  void setMsg(final String msg) {
        this.msg = msg;
    }

    public  void setData(final List<GuiDeRecordsListBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Builds its text from the getters. The data part comes from List.toString, which calls
     * DataBean.toString on each entry, and that calls SubListBean.toString on each item, so the
     * output grows with every nested item.
     */
    public  String toString() {
        return "GuiDeRecordsListBean(code=" + this.getCode() + ", msg=" + this.getMsg() + ", data=" + this.getData() + ")";
    }

    public  int getCode() {
        return this.code;
    }

    public  String getMsg() {
        return this.msg;
    }

    public  List<GuiDeRecordsListBean.DataBean> getData() {
        return this.data;
    }

    /**
     * One entry of the outer list: a day string plus its item list. Its equals and hashCode cover
     * only these two fields and use the same 59/43 scheme as the outer class.
     */
    @lombok.Data
    public static class DataBean implements Serializable {

        private String day;
        /**
         * Item list for this entry, held by reference like the outer data list. Null is allowed
         * here and is treated as equal only to another null.
         */
        private List<SubListBean> subList;

        protected  boolean canEqual(final Object other) {
            return other instanceof GuiDeRecordsListBean.DataBean;
        }

        /**
         * Follows the same steps as the outer equals: identity, type, canEqual, then day and
         * subList, each compared null-aware. The subList comparison is order-sensitive and
         * delegates to SubListBean.equals.
         */
        public  boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof GuiDeRecordsListBean.DataBean)) return false;
            final GuiDeRecordsListBean.DataBean other = (GuiDeRecordsListBean.DataBean) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$day = this.getDay();
            final Object other$day = other.getDay();
            if (this$day == null ? other$day != null : !this$day.equals(other$day)) return false;
            final Object this$subList = this.getSubList();
            final Object other$subList = other.getSubList();
            if (this$subList == null ? other$subList != null : !this$subList.equals(other$subList)) return false;
            return true;
        }

        /**
         * Example with day and subList both null: 1*59+43 = 102, then 102*59+43 = 6061.
         */
        public  int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $day = this.getDay();
            result = result * PRIME + ($day == null ? 43 : $day.hashCode());
            final Object $subList = this.getSubList();
            result = result * PRIME + ($subList == null ? 43 : $subList.hashCode());
            return result;
        }

        public  void setDay(final String day) {
            this.day = day;
        }

        public  void setSubList(final List<GuiDeRecordsListBean.DataBean.SubListBean> subList) {
            this.subList = subList;
        }

        public  String toString() {
            return "GuiDeRecordsListBean.DataBean(day=" + this.getDay() + ", subList=" + this.getSubList() + ")";
        }

        public  String getDay() {
            return this.day;
        }

        public  List<GuiDeRecordsListBean.DataBean.SubListBean> getSubList() {
            return this.subList;
        }

        /**
         * A single record item with twenty fields: six int, one long and thirteen String. All of
         * them take part in equals, hashCode and toString, so two items that differ in any one
         * field are unequal.
         */
        @lombok.Data
        public static class SubListBean implements Serializable {

            private String ejks;
            private int docId;
            private String framer;
            /**
             * The only long field; hashCode folds it down to an int in its own way, described
             * there.
             */
            private long docPublishTime;
            private String keshi;
            private String qiniuUrl;
            private int pmid;
            private String docAbstractZh;
            private String docAbstract;
            private String provenance;
            private int framerId;
            private int cnCtatus;
            private String titleEn;
            private String categoryStr;
            private String titleCn;
            private int id;
            /**
             * Kept separately from DataBean.day. Nothing here ties the two together, so an item
             * can carry a day that differs from its parent entry's.
             */
            private String day;
            private int status;
            private String pdfUrl;
            private String pdftime;

            protected  boolean canEqual(final Object other) {
                return other instanceof GuiDeRecordsListBean.DataBean.SubListBean;
            }

            /**
             * Compares the seven numeric fields first, in the order docId, docPublishTime, pmid,
             * framerId, cnCtatus, id, status, so a mismatch there returns before any string is
             * compared. The thirteen String fields follow, each compared null-aware.
             */
            public  boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof GuiDeRecordsListBean.DataBean.SubListBean)) return false;
                final GuiDeRecordsListBean.DataBean.SubListBean other = (GuiDeRecordsListBean.DataBean.SubListBean) o;
                if (!other.canEqual((Object) this)) return false;
                if (this.getDocId() != other.getDocId()) return false;
                // Plain long comparison, so all 64 bits must match.
                if (this.getDocPublishTime() != other.getDocPublishTime()) return false;
                if (this.getPmid() != other.getPmid()) return false;
                if (this.getFramerId() != other.getFramerId()) return false;
                if (this.getCnCtatus() != other.getCnCtatus()) return false;
                if (this.getId() != other.getId()) return false;
                if (this.getStatus() != other.getStatus()) return false;
                final Object this$ejks = this.getEjks();
                final Object other$ejks = other.getEjks();
                if (this$ejks == null ? other$ejks != null : !this$ejks.equals(other$ejks)) return false;
                final Object this$framer = this.getFramer();
                final Object other$framer = other.getFramer();
                if (this$framer == null ? other$framer != null : !this$framer.equals(other$framer)) return false;
                final Object this$keshi = this.getKeshi();
                final Object other$keshi = other.getKeshi();
                if (this$keshi == null ? other$keshi != null : !this$keshi.equals(other$keshi)) return false;
                final Object this$qiniuUrl = this.getQiniuUrl();
                final Object other$qiniuUrl = other.getQiniuUrl();
                if (this$qiniuUrl == null ? other$qiniuUrl != null : !this$qiniuUrl.equals(other$qiniuUrl))
                    return false;
                final Object this$docAbstractZh = this.getDocAbstractZh();
                final Object other$docAbstractZh = other.getDocAbstractZh();
                if (this$docAbstractZh == null ? other$docAbstractZh != null : !this$docAbstractZh.equals(other$docAbstractZh))
                    return false;
                final Object this$docAbstract = this.getDocAbstract();
                final Object other$docAbstract = other.getDocAbstract();
                if (this$docAbstract == null ? other$docAbstract != null : !this$docAbstract.equals(other$docAbstract))
                    return false;
                final Object this$provenance = this.getProvenance();
                final Object other$provenance = other.getProvenance();
                if (this$provenance == null ? other$provenance != null : !this$provenance.equals(other$provenance))
                    return false;
                final Object this$titleEn = this.getTitleEn();
                final Object other$titleEn = other.getTitleEn();
                if (this$titleEn == null ? other$titleEn != null : !this$titleEn.equals(other$titleEn)) return false;
                final Object this$categoryStr = this.getCategoryStr();
                final Object other$categoryStr = other.getCategoryStr();
                if (this$categoryStr == null ? other$categoryStr != null : !this$categoryStr.equals(other$categoryStr))
                    return false;
                final Object this$titleCn = this.getTitleCn();
                final Object other$titleCn = other.getTitleCn();
                if (this$titleCn == null ? other$titleCn != null : !this$titleCn.equals(other$titleCn)) return false;
                final Object this$day = this.getDay();
                final Object other$day = other.getDay();
                if (this$day == null ? other$day != null : !this$day.equals(other$day)) return false;
                final Object this$pdfUrl = this.getPdfUrl();
                final Object other$pdfUrl = other.getPdfUrl();
                if (this$pdfUrl == null ? other$pdfUrl != null : !this$pdfUrl.equals(other$pdfUrl)) return false;
                final Object this$pdftime = this.getPdftime();
                final Object other$pdftime = other.getPdftime();
                if (this$pdftime == null ? other$pdftime != null : !this$pdftime.equals(other$pdftime)) return false;
                return true;
            }

            /**
             * Uses the same 59/43 scheme over all twenty fields, numeric fields first. Ints are
             * added exactly as they are, so a negative id or status lowers the running sum.
             */
            public  int hashCode() {
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getDocId();
                final long $docPublishTime = this.getDocPublishTime();
                // Folds the long into an int by XOR-ing its high 32 bits into its low 32 bits; the
                // shift binds tighter than ^, so no extra parentheses are needed. Example: 2^32 +
                // 5 has a high half of 1 and a low half of 5, and 1 XOR 5 = 4, so it contributes
                // 4. A value from 0 to 2^31-1 contributes itself.
                result = result * PRIME + (int) ($docPublishTime >>> 32 ^ $docPublishTime);
                result = result * PRIME + this.getPmid();
                result = result * PRIME + this.getFramerId();
                result = result * PRIME + this.getCnCtatus();
                result = result * PRIME + this.getId();
                result = result * PRIME + this.getStatus();
                final Object $ejks = this.getEjks();
                result = result * PRIME + ($ejks == null ? 43 : $ejks.hashCode());
                final Object $framer = this.getFramer();
                result = result * PRIME + ($framer == null ? 43 : $framer.hashCode());
                final Object $keshi = this.getKeshi();
                result = result * PRIME + ($keshi == null ? 43 : $keshi.hashCode());
                final Object $qiniuUrl = this.getQiniuUrl();
                result = result * PRIME + ($qiniuUrl == null ? 43 : $qiniuUrl.hashCode());
                final Object $docAbstractZh = this.getDocAbstractZh();
                result = result * PRIME + ($docAbstractZh == null ? 43 : $docAbstractZh.hashCode());
                final Object $docAbstract = this.getDocAbstract();
                result = result * PRIME + ($docAbstract == null ? 43 : $docAbstract.hashCode());
                final Object $provenance = this.getProvenance();
                result = result * PRIME + ($provenance == null ? 43 : $provenance.hashCode());
                final Object $titleEn = this.getTitleEn();
                result = result * PRIME + ($titleEn == null ? 43 : $titleEn.hashCode());
                final Object $categoryStr = this.getCategoryStr();
                result = result * PRIME + ($categoryStr == null ? 43 : $categoryStr.hashCode());
                final Object $titleCn = this.getTitleCn();
                result = result * PRIME + ($titleCn == null ? 43 : $titleCn.hashCode());
                final Object $day = this.getDay();
                result = result * PRIME + ($day == null ? 43 : $day.hashCode());
                final Object $pdfUrl = this.getPdfUrl();
                result = result * PRIME + ($pdfUrl == null ? 43 : $pdfUrl.hashCode());
                final Object $pdftime = this.getPdftime();
                result = result * PRIME + ($pdftime == null ? 43 : $pdftime.hashCode());
                return result;
            }

            /**
             * Setters store values exactly as given, with no null or range checks. String fields
             * may hold null, which equals, hashCode and toString all accept.
             */
            public  void setEjks(final String ejks) {
                this.ejks = ejks;
            }

            public  void setDocId(final int docId) {
                this.docId = docId;
            }

            public  void setFramer(final String framer) {
                this.framer = framer;
            }

            public  void setDocPublishTime(final long docPublishTime) {
                this.docPublishTime = docPublishTime;
            }

            public  void setKeshi(final String keshi) {
                this.keshi = keshi;
            }

            public  void setQiniuUrl(final String qiniuUrl) {
                this.qiniuUrl = qiniuUrl;
            }

            public  void setPmid(final int pmid) {
                this.pmid = pmid;
            }

            public  void setDocAbstractZh(final String docAbstractZh) {
                this.docAbstractZh = docAbstractZh;
            }

            public  void setDocAbstract(final String docAbstract) {
                this.docAbstract = docAbstract;
            }

            public  void setProvenance(final String provenance) {
                this.provenance = provenance;
            }

            public  void setFramerId(final int framerId) {
                this.framerId = framerId;
            }

            public  void setCnCtatus(final int cnCtatus) {
                this.cnCtatus = cnCtatus;
            }

            public  void setTitleEn(final String titleEn) {
                this.titleEn = titleEn;
            }

            public  void setCategoryStr(final String categoryStr) {
                this.categoryStr = categoryStr;
            }

            public  void setTitleCn(final String titleCn) {
                this.titleCn = titleCn;
            }

            public  void setId(final int id) {
                this.id = id;
            }

            public  void setDay(final String day) {
                this.day = day;
            }

            public  void setStatus(final int status) {
                this.status = status;
            }

            public  void setPdfUrl(final String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }

            public  void setPdftime(final String pdftime) {
                this.pdftime = pdftime;
            }

            /**
             * Lists all twenty fields in declaration order, which differs from the numbers-first
             * order of equals and hashCode. The two orders are independent, so changing one has no
             * effect on the other.
             */
            public  String toString() {
                return "GuiDeRecordsListBean.DataBean.SubListBean(ejks=" + this.getEjks() + ", docId=" + this.getDocId() + ", framer=" + this.getFramer() + ", docPublishTime=" + this.getDocPublishTime() + ", keshi=" + this.getKeshi() + ", qiniuUrl=" + this.getQiniuUrl() + ", pmid=" + this.getPmid() + ", docAbstractZh=" + this.getDocAbstractZh() + ", docAbstract=" + this.getDocAbstract() + ", provenance=" + this.getProvenance() + ", framerId=" + this.getFramerId() + ", cnCtatus=" + this.getCnCtatus() + ", titleEn=" + this.getTitleEn() + ", categoryStr=" + this.getCategoryStr() + ", titleCn=" + this.getTitleCn() + ", id=" + this.getId() + ", day=" + this.getDay() + ", status=" + this.getStatus() + ", pdfUrl=" + this.getPdfUrl() + ", pdftime=" + this.getPdftime() + ")";
            }

            public  String getEjks() {
                return this.ejks;
            }

            public  int getDocId() {
                return this.docId;
            }

            public  String getFramer() {
                return this.framer;
            }

            public  long getDocPublishTime() {
                return this.docPublishTime;
            }

            public  String getKeshi() {
                return this.keshi;
            }

            public  String getQiniuUrl() {
                return this.qiniuUrl;
            }

            public  int getPmid() {
                return this.pmid;
            }

            public  String getDocAbstractZh() {
                return this.docAbstractZh;
            }

            public  String getDocAbstract() {
                return this.docAbstract;
            }

            public  String getProvenance() {
                return this.provenance;
            }

            public  int getFramerId() {
                return this.framerId;
            }

            public  int getCnCtatus() {
                return this.cnCtatus;
            }

            public  String getTitleEn() {
                return this.titleEn;
            }

            public  String getCategoryStr() {
                return this.categoryStr;
            }

            public  String getTitleCn() {
                return this.titleCn;
            }

            public  int getId() {
                return this.id;
            }

            public  String getDay() {
                return this.day;
            }

            public  int getStatus() {
                return this.status;
            }

            public  String getPdfUrl() {
                return this.pdfUrl;
            }

            public  String getPdftime() {
                return this.pdftime;
            }
        }
    }
}
