/*
 * One guideline: an int id, a title, a String publish date and a URL.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * ASCO 指南
 */
@Data
public class AscoGuidelinesBean implements Serializable {

    private int id;
    private String title;
    private String publishDate;
    private String url;
}
