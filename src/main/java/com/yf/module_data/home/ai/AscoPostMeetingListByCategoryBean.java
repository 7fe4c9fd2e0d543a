/*
 * Holds a post-meeting list response. Each item links a document and a past meeting by int ids and
 * carries English and Chinese titles.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * ASCO 会后资料
 */
@Data
public class AscoPostMeetingListByCategoryBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int documentId;
        private int ascoPastMeetingId;
        private String title;
        private String titleCn;
        private String author;
        private String ascoPastMeetingTitle;
        private String ascoPastMeetingTitleCn;
        private String categoryDetailCn;
        /**
         * Dates are long values here, whereas AscoGuidelinesBean keeps publishDate as a String.
         */
        private long publishDate;
        private long createdTime;
        private long modifiedTime;
    }
}
