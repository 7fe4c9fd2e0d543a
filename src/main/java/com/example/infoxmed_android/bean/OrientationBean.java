/*
 * Pairs a title with a selected flag. Because sele is a primitive boolean, Lombok names its
 * accessors isSele() and setSele().
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索方向选项
 */
@Data
public class OrientationBean implements Serializable {

    private String title;
    private boolean sele;

    public OrientationBean(String title, boolean sele) {
        this.title = title;
        this.sele = sele;
    }
}
