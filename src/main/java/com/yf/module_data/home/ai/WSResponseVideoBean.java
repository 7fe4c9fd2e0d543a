/*
 * A video item with titles, author, two picture strings and a duration kept as a String.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 视频
 */
@Data
public class WSResponseVideoBean implements Serializable {

    private int id;
    private String title;
    private String subTitle;
    private String author;
    private String videoPic;
    private String filePic;
    private String videoDuration;
}
