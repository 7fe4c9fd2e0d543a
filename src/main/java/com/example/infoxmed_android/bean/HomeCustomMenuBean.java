/*
 * Response listing menu items with title, subtitle, separate pic and picNight images, an
 * androidUrl, a group name and an int status.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 首页、我的页菜单
 */
@Data
public class HomeCustomMenuBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String title;
        private String subtitle;
        private String pic;
        private String picNight;
        private String androidUrl;
        private String group;
        private int status;
    }
}
