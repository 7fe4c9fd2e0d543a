/*
 * Pairs an int image id with a text label, built by one of two constructors.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 今日状态选项
 */
@Data
public class PopTodayMode implements Serializable {

    private int imageId;
    private String text;

    public PopTodayMode(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    /**
     * This text-only form leaves imageId at its default 0, which is the null resource id.
     */
    public PopTodayMode(String text) {
        this.text = text;
    }
}
