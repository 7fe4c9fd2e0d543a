/*
 * Holds one selectable grid cell: two drawables for the selected and unselected looks, a label and
 * an int route. Lombok @Data adds the accessors, and the four-argument constructor is the only
 * constructor.
 */
package com.example.infoxmed_android.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import lombok.Data;

/**
 * 认证身份格子：选中/未选中图标、名称，route 为 1 时选中
 */
@Data
public class MyFunctionBean implements Serializable {

    private Drawable selectDrawable;
    private Drawable noSelectDrawable;
    private String name;
    private int route;

    public MyFunctionBean(Drawable selectDrawable, Drawable noSelectDrawable, String name, int route) {
        this.selectDrawable = selectDrawable;
        this.noSelectDrawable = noSelectDrawable;
        this.name = name;
        this.route = route;
    }
}
