/*
 * Holds five strings for one entry, with separate pic and picNight images. The five-argument
 * constructor is the only constructor.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 金刚区入口
 */
@Data
public class NavBean implements Serializable {

    private String pic;
    private String picNight;
    private String text;
    private String url;
    private String subTitle;

    public NavBean(String pic, String picNight, String text, String url, String subTitle) {
        this.pic = pic;
        this.picNight = picNight;
        this.text = text;
        this.url = url;
        this.subTitle = subTitle;
    }
}
