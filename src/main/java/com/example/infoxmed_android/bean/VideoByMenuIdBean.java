/*
 * Wraps a code/msg envelope around a list of DataBean video entries, with duration held as a
 * string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 收藏的课程视频
 */
@Data
public class VideoByMenuIdBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String subtitle;
        private String author;
        private String cover;
        private String duration;
        /**
         * This class has a selection flag but no visibility flag. Lombok names its accessors
         * isSelected() and setSelected().
         */
        private boolean isSelected;
    }
}
