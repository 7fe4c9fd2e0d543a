/*
 * A response model for chart images: a code, a message and a list of entries with captions, a path
 * and pixel size.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ChartBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * The nested class must also be Serializable for the data list to serialize with the outer
     * bean.
     */
    @Data
    public static class DataBean implements Serializable {

        private String img_caption;
        private String img_caption_zh;
        private int image_height;
        private String img_path;
        private int image_width;

    }
}
