/*
 * Holds a video list response. Its items have the same fields as WSResponseSurgeryVideoBean (id,
 * titleZh, author, coverSo, duration), though the two classes are unrelated types.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 手术视频
 */
@Data
public class OperationVideoListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String titleZh;
        private String author;
        private String coverSo;
        private String duration;
    }
}
