/*
 * Wraps a code/msg envelope around a single DataBean describing one course video, its cover, its
 * links and its introduction.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 课程视频详情
 */
@Data
public class VideoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String subTitle;
        private String videoUrl;
        private String videoPic;
        /**
         * isVip is an int, so Lombok gives getIsVip(). courceIntroduction keeps its spelling in
         * getCourceIntroduction().
         */
        private int isVip;
        private String originLink;
        private String courceIntroduction;
        private String courseIntroductionPic;
        private String catalog;
    }
}
