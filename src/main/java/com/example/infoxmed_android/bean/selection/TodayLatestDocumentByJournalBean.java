/*
 * Carries one video item: a title, cover and video fields, a source, a creation time, and view,
 * like and collect counts.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;

import lombok.Data;

/**
 * 课程视频详情
 */
@Data
public class TodayLatestDocumentByJournalBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String titleOne;
        private String coverUrl;
        private String videoIn;
        private String source;
        private long createdAt;
        private int viewCount;
        private int likeCount;
        private int collectCount;
        /**
         * ifLike and ifCollect are ints rather than booleans, so callers compare them against
         * numbers.
         */
        private int ifLike;
        private int ifCollect;
    }
}
