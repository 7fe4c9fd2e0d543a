/*
 * Status code, message and a primitive boolean data.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 收藏状态，data 为是否已收藏
 */
@Data
public class CollectStatusBean implements Serializable {

    private int code;
    private String msg;
    /**
     * If the payload leaves data unset, the primitive keeps its default of false.
     */
    private boolean data;
}
