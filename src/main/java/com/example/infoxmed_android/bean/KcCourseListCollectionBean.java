/*
 * Models a result holding an int code, a msg string and a list of course items, each item carrying
 * counters, titles, media links and two boolean flags for list selection. Every getter and setter
 * is written out by hand, so Lombok's @Data skips generating them and only adds equals, hashCode
 * and toString, which compare field by field. The outer class is not Serializable; only the nested
 * item type is.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class KcCourseListCollectionBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called. getData returns this same list, so a caller that adds or
     * removes items through it changes this object.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }



    @Data
    public static class DataBean implements Serializable {
        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public void setCoverQn(String coverQn) {
            this.coverQn = coverQn;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public void setFaDate(Object faDate) {
            this.faDate = faDate;
        }

        public void setFormattedDuration(String formattedDuration) {
            this.formattedDuration = formattedDuration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIfCollect(int ifCollect) {
            this.ifCollect = ifCollect;
        }

        public void setIfLike(int ifLike) {
            this.ifLike = ifLike;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * The field keeps the "is" prefix, but the accessor pair is
         * setSelectVisibility/isSelectVisibility, so bean introspection sees a property named
         * selectVisibility.
         */
        public void setSelectVisibility(boolean selectVisibility) {
            isSelectVisibility = selectVisibility;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitleOne(String titleOne) {
            this.titleOne = titleOne;
        }

        public void setTitleTwo(String titleTwo) {
            this.titleTwo = titleTwo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoHref(String videoHref) {
            this.videoHref = videoHref;
        }

        public void setVideoIn(String videoIn) {
            this.videoIn = videoIn;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        private String titleOne;
        private int departmentId;
        private int collectCount;
        private int likeCount;
        private String videoHref;
        private String source;
        /**
         * Declared as Object, so it can hold a value of any type; callers must check the runtime
         * type before casting.
         */
        private Object faDate;
        private String url;
        private String coverUrl;
        /**
         * Unlike the other numeric fields it is a long rather than an int.
         */
        private long createdAt;
        /**
         * ifCollect and ifLike are plain ints, not booleans, and nothing here limits their values;
         * both start at 0.
         */
        private int ifCollect;
        private String coverQn;
        private String formattedDuration;
        private int ifLike;
        private int id;
        private int viewCount;
        private String department;
        private String videoIn;
        private String titleTwo;
        /**
         * Both flags start false on a new instance; setSelected and isSelected drop the "is"
         * prefix, so the bean property is named selected.
         */
        private boolean isSelected;
        private boolean isSelectVisibility;

        public int getCollectCount() {
            return collectCount;
        }

        public String getCoverQn() {
            return coverQn;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getDepartment() {
            return department;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public Object getFaDate() {
            return faDate;
        }

        public String getFormattedDuration() {
            return formattedDuration;
        }

        public int getId() {
            return id;
        }

        public int getIfCollect() {
            return ifCollect;
        }

        public int getIfLike() {
            return ifLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isSelectVisibility() {
            return isSelectVisibility;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public String getSource() {
            return source;
        }

        public String getTitleOne() {
            return titleOne;
        }

        public String getTitleTwo() {
            return titleTwo;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoHref() {
            return videoHref;
        }

        public String getVideoIn() {
            return videoIn;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
