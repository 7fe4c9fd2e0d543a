/*
 * Lombok-generated data holder for a chart image's captions, path and pixel size.
 */
package com.example.infoxmed_android.data.model.bean.home;

import lombok.Data;

@Data
public class ChartBean {
    private String img_caption;
    private String img_caption_zh;
    private int image_height;
    private String img_path;
    private int image_width;

}
