/*
 * Response listing articles with id, title, subtitle, cover, an int category, a publishDate string
 * and an int viewcount.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 资讯列表
 */
@Data
public class ConsultingBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String subtitle;
        private String cover;
        private int category;
        private String publishDate;
        private int viewcount;
        /**
         * Lombok names these accessors isSelectVisibility()/setSelectVisibility() and
         * isSelected()/setSelected().
         */
        private boolean isSelectVisibility;
        private boolean isSelected;
    }
}
