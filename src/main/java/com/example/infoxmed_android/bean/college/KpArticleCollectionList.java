/*
 * Holds a response envelope (code, msg) whose data is a list of article entries; Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class KpArticleCollectionList implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int ifCollect;
        private int viewCount;
        private String title;
        private String subtitle;
        private String pictures;
        private String details;
        private long createdAt;
        private String imgUrl;
        /**
         * For boolean fields named with an is prefix, Lombok drops the prefix, so the accessors
         * are isSelected() and setSelected(), and isSelectVisibility() and setSelectVisibility().
         */
        private boolean isSelected;
        private boolean isSelectVisibility;
    }
}
