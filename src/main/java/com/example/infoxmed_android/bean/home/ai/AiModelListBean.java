/*
 * Carries a response with an int code, a message and a list of entries, each holding display text,
 * two icon strings, ids, status and sort ints and two long times.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AiModelListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String subtitle;
        private String icon;
        private String nightIcon;
        private String version;
        private String channel;
        private int functionId;
        private int status;
        private int sort;
        private String comment;
        /**
         * Stored as a long, as is modifiedTime below; its unit is not fixed here.
         */
        private long createdTime;
        private long modifiedTime;

    }
}
