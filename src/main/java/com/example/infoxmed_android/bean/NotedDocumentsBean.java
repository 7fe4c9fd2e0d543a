/*
 * Holds a result made of an integer code, a message and a list of records, each record a flat set
 * of document fields such as titles, authors, journal data, tags and media links. Lombok's @Data
 * adds equals, hashCode, toString and a no-argument constructor to both classes. The hand-written
 * accessors replace the ones Lombok would generate, because Lombok skips any method whose name
 * already exists. Both classes implement Serializable and hold no logic: each getter returns
 * exactly what the matching setter stored, with no conversion, defaulting or validation in
 * between.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NotedDocumentsBean implements Serializable {

    /**
     * A primitive int, so it reads as 0 until setCode is called. Nothing here can tell a value
     * that was never set from an explicit zero.
     */
    private int code;
    /**
     * Null until setMsg is called.
     */
    private String msg;
    /**
     * Null until setData is called, so callers iterating it must handle both null and an empty
     * list. For the outer bean to serialize, the list implementation itself must be Serializable
     * (ArrayList is).
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference itself, so adding or removing elements on the result changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    @Data
    public static class DataBean implements Serializable {

        private String country;
        private String qiniu_url_zh;
        private String journal_id;
        private String volume;
        private String id;
        private String pages;
        /**
         * Stored as text, so sorting by this field compares strings: "10" sorts before "9", and
         * unequal-length years need parsing first.
         */
        private String year;
        private String province;
        private String doc_addr;
        private String issue;
        private String xk_tags;
        private String doc_first_author;
        private String illness;
        private String page_idx;
        private String ppt_en_url;
        private String zky_area;
        private String doc_simple_journal;
        /**
         * A string even though it holds a count. Arithmetic requires Integer.parseInt, which
         * returns 12 for "12" but throws NumberFormatException for null or "".
         */
        private String noteCount;
        private String doc_source_journal;
        /**
         * A primitive long, as is modified_time, so an unset value reads as 0 rather than null.
         */
        private long created_time;
        private String doc_publish_time;
        private String text_status;
        private String doc_abstract_zh;
        private String doc_last_author;
        /**
         * A primitive double that reads as 0.0 when never set. Lombok's generated equals compares
         * doubles with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
         */
        private double doc_if;
        private String status;
        /**
         * Typed as Object, like doc_group_author, doc_first_addr, mesh_tags and doc_last_addr, so
         * any value can be stored and callers must check its runtime type before casting. When the
         * bean is written with Java serialization, a value here that is not Serializable makes
         * writeObject throw NotSerializableException.
         */
        private Object disease_tags;
        private String ppt_url;
        private String video_url;
        private String qiniu_url;
        private long modified_time;
        private String cited_by;
        private String doc_doi;
        private String doc_keywords;
        private Object doc_group_author;
        private String doc_author;
        private Object doc_first_addr;
        private Object mesh_tags;
        private String zt_tags;
        private String pmid;
        private String doc_title_zh;
        private String doc_html;
        private String doc_tags;
        /**
         * Spelled in camelCase, unlike most fields, and its accessors follow that spelling
         * (getDocumentTitle beside getDoc_title). Renaming a field therefore means renaming its
         * accessor pair and every caller.
         */
        private String documentTitle;
        private String doc_abstract;
        private Object doc_last_addr;
        private String doc_info;
        private String documentId;
        private String doc_mesh_terms;
        private String ai_overview;
        private String doc_title;
        private String organization;
        private String sources_code;
        private String category;
        private String doc_publish_type;
        private String framer;
        private String title_en;
        private String title_cn;
        private String provenance;
        private String ejks;

        /**
         * Like every setter in this class, it stores the argument as given; null, empty or any
         * other string is accepted.
         */
        public void setCountry(String country) {
            this.country = country;
        }

        public void setQiniu_url_zh(String qiniu_url_zh) {
            this.qiniu_url_zh = qiniu_url_zh;
        }

        public void setJournal_id(String journal_id) {
            this.journal_id = journal_id;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setDoc_addr(String doc_addr) {
            this.doc_addr = doc_addr;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setXk_tags(String xk_tags) {
            this.xk_tags = xk_tags;
        }

        public void setDoc_first_author(String doc_first_author) {
            this.doc_first_author = doc_first_author;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public void setPage_idx(String page_idx) {
            this.page_idx = page_idx;
        }

        public void setPpt_en_url(String ppt_en_url) {
            this.ppt_en_url = ppt_en_url;
        }

        public void setZky_area(String zky_area) {
            this.zky_area = zky_area;
        }

        public void setDoc_simple_journal(String doc_simple_journal) {
            this.doc_simple_journal = doc_simple_journal;
        }

        public void setNoteCount(String noteCount) {
            this.noteCount = noteCount;
        }

        public void setDoc_source_journal(String doc_source_journal) {
            this.doc_source_journal = doc_source_journal;
        }

        /**
         * Accepts any long, including zero and negative values, with no range check.
         */
        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public void setDoc_publish_time(String doc_publish_time) {
            this.doc_publish_time = doc_publish_time;
        }

        public void setText_status(String text_status) {
            this.text_status = text_status;
        }

        public void setDoc_abstract_zh(String doc_abstract_zh) {
            this.doc_abstract_zh = doc_abstract_zh;
        }

        public void setDoc_last_author(String doc_last_author) {
            this.doc_last_author = doc_last_author;
        }

        /**
         * Stores the value as is; NaN or infinite values pass through unchanged.
         */
        public void setDoc_if(double doc_if) {
            this.doc_if = doc_if;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Accepts an object of any type; what the getter later returns is that same reference.
         */
        public void setDisease_tags(Object disease_tags) {
            this.disease_tags = disease_tags;
        }

        public void setPpt_url(String ppt_url) {
            this.ppt_url = ppt_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setQiniu_url(String qiniu_url) {
            this.qiniu_url = qiniu_url;
        }

        public void setModified_time(long modified_time) {
            this.modified_time = modified_time;
        }

        public void setCited_by(String cited_by) {
            this.cited_by = cited_by;
        }

        public void setDoc_doi(String doc_doi) {
            this.doc_doi = doc_doi;
        }

        public void setDoc_keywords(String doc_keywords) {
            this.doc_keywords = doc_keywords;
        }

        public void setDoc_group_author(Object doc_group_author) {
            this.doc_group_author = doc_group_author;
        }

        public void setDoc_author(String doc_author) {
            this.doc_author = doc_author;
        }

        public void setDoc_first_addr(Object doc_first_addr) {
            this.doc_first_addr = doc_first_addr;
        }

        public void setMesh_tags(Object mesh_tags) {
            this.mesh_tags = mesh_tags;
        }

        public void setZt_tags(String zt_tags) {
            this.zt_tags = zt_tags;
        }

        public void setPmid(String pmid) {
            this.pmid = pmid;
        }

        public void setDoc_title_zh(String doc_title_zh) {
            this.doc_title_zh = doc_title_zh;
        }

        public void setDoc_html(String doc_html) {
            this.doc_html = doc_html;
        }

        public void setDoc_tags(String doc_tags) {
            this.doc_tags = doc_tags;
        }

        public void setDocumentTitle(String documentTitle) {
            this.documentTitle = documentTitle;
        }

        public void setDoc_abstract(String doc_abstract) {
            this.doc_abstract = doc_abstract;
        }

        public void setDoc_last_addr(Object doc_last_addr) {
            this.doc_last_addr = doc_last_addr;
        }

        public void setDoc_info(String doc_info) {
            this.doc_info = doc_info;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setDoc_mesh_terms(String doc_mesh_terms) {
            this.doc_mesh_terms = doc_mesh_terms;
        }

        public void setAi_overview(String ai_overview) {
            this.ai_overview = ai_overview;
        }

        public void setDoc_title(String doc_title) {
            this.doc_title = doc_title;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setSources_code(String sources_code) {
            this.sources_code = sources_code;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDoc_publish_type(String doc_publish_type) {
            this.doc_publish_type = doc_publish_type;
        }

        public void setFramer(String framer) {
            this.framer = framer;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public void setTitle_cn(String title_cn) {
            this.title_cn = title_cn;
        }

        public void setProvenance(String provenance) {
            this.provenance = provenance;
        }

        public void setEjks(String ejks) {
            this.ejks = ejks;
        }

        /**
         * Returns null if setCountry was never called; like the other string getters, it
         * substitutes no default.
         */
        public String getCountry() {
            return country;
        }

        public String getQiniu_url_zh() {
            return qiniu_url_zh;
        }

        public String getJournal_id() {
            return journal_id;
        }

        public String getVolume() {
            return volume;
        }

        public String getId() {
            return id;
        }

        public String getPages() {
            return pages;
        }

        public String getYear() {
            return year;
        }

        public String getProvince() {
            return province;
        }

        public String getDoc_addr() {
            return doc_addr;
        }

        public String getIssue() {
            return issue;
        }

        public String getXk_tags() {
            return xk_tags;
        }

        public String getDoc_first_author() {
            return doc_first_author;
        }

        public String getIllness() {
            return illness;
        }

        public String getPage_idx() {
            return page_idx;
        }

        public String getPpt_en_url() {
            return ppt_en_url;
        }

        public String getZky_area() {
            return zky_area;
        }

        public String getDoc_simple_journal() {
            return doc_simple_journal;
        }

        public String getNoteCount() {
            return noteCount;
        }

        public String getDoc_source_journal() {
            return doc_source_journal;
        }

        /**
         * Returns 0 when setCreated_time was never called, because the field is a primitive long.
         */
        public long getCreated_time() {
            return created_time;
        }

        public String getDoc_publish_time() {
            return doc_publish_time;
        }

        public String getText_status() {
            return text_status;
        }

        public String getDoc_abstract_zh() {
            return doc_abstract_zh;
        }

        public String getDoc_last_author() {
            return doc_last_author;
        }

        /**
         * Returns 0.0 when the value was never set, which callers cannot tell apart from a stored
         * zero.
         */
        public double getDoc_if() {
            return doc_if;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The result's static type is Object, so a caller expecting, for example, a List must
         * check with instanceof before casting, or risk a ClassCastException.
         */
        public Object getDisease_tags() {
            return disease_tags;
        }

        public String getPpt_url() {
            return ppt_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getQiniu_url() {
            return qiniu_url;
        }

        public long getModified_time() {
            return modified_time;
        }

        public String getCited_by() {
            return cited_by;
        }

        public String getDoc_doi() {
            return doc_doi;
        }

        public String getDoc_keywords() {
            return doc_keywords;
        }

        /**
         * Returns whatever object was stored, which may be null or of any runtime type.
         */
        public Object getDoc_group_author() {
            return doc_group_author;
        }

        public String getDoc_author() {
            return doc_author;
        }

        public Object getDoc_first_addr() {
            return doc_first_addr;
        }

        public Object getMesh_tags() {
            return mesh_tags;
        }

        public String getZt_tags() {
            return zt_tags;
        }

        public String getPmid() {
            return pmid;
        }

        public String getDoc_title_zh() {
            return doc_title_zh;
        }

        public String getDoc_html() {
            return doc_html;
        }

        public String getDoc_tags() {
            return doc_tags;
        }

        public String getDocumentTitle() {
            return documentTitle;
        }

        public String getDoc_abstract() {
            return doc_abstract;
        }

        public Object getDoc_last_addr() {
            return doc_last_addr;
        }

        public String getDoc_info() {
            return doc_info;
        }

        /**
         * Returns the documentId field, which is separate from the id field returned by getId; the
         * two are never synchronised by this class.
         */
        public String getDocumentId() {
            return documentId;
        }

        public String getDoc_mesh_terms() {
            return doc_mesh_terms;
        }

        public String getAi_overview() {
            return ai_overview;
        }

        public String getDoc_title() {
            return doc_title;
        }

        public String getOrganization() {
            return organization;
        }

        public String getSources_code() {
            return sources_code;
        }

        public String getCategory() {
            return category;
        }

        public String getDoc_publish_type() {
            return doc_publish_type;
        }

        public String getFramer() {
            return framer;
        }

        public String getTitle_en() {
            return title_en;
        }

        public String getTitle_cn() {
            return title_cn;
        }

        public String getProvenance() {
            return provenance;
        }

        /**
         * Returns the stored string unchanged, or null if setEjks was never called.
         */
        public String getEjks() {
            return ejks;
        }
    }
}
