/*
 * Wraps a code/msg envelope around a list of DataBean video entries that carry URLs, uploader info
 * and like state.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 短视频
 */
@Data
public class ShortVideoListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String videoUrl;
        private String videoPic;
        private String videoIntroduction;
        private String userName;
        private String userHeader;
        /**
         * publishedTime is a long, unlike the string dates elsewhere. The boolean isAlbum gets
         * isAlbum()/setAlbum(), while the int isLike gets getIsLike().
         */
        private long publishedTime;
        private int isLike;
        private int likeCount;
        private boolean isAlbum;
    }
}
