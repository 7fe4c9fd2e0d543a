/*
 * Holds a picture, subtitle and title string set by the three-argument constructor, which is the
 * only constructor.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;

import lombok.Data;

/**
 * 名校在线
 */
@Data
public class FamousSchoolsOnlineListBean implements Serializable {

    private String pic;
    private String subtitle;
    private String title;

    public FamousSchoolsOnlineListBean(String pic, String subtitle, String title) {
        this.pic = pic;
        this.subtitle = subtitle;
        this.title = title;
    }
}
