/*
 * Holds a post-meeting search response. Its DataBean repeats the fields of
 * AscoPostMeetingListByCategoryBean.DataBean, adds an int type, and is not a subtype of it.
 */
package com.yf.module_data.home.ai.more;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * ASCO 会后资料检索，条目转成 WSResponseConferenceSummaryBean 显示，字段与它相同
 */
@Data
public class SearchAscoPostMeetingBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        /**
         * The only field that the category and meeting lists lack.
         */
        private int type;
        private int documentId;
        private int ascoPastMeetingId;
        private String title;
        private String titleCn;
        private String author;
        private String ascoPastMeetingTitle;
        private String ascoPastMeetingTitleCn;
        private String categoryDetailCn;
        private long createdTime;
        private long modifiedTime;
        private long publishDate;
    }
}
