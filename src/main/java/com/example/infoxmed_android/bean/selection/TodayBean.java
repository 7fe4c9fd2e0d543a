/*
 * One section entry: type selects the section, and the six untyped dataBean slots hold that
 * section's data.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;

import lombok.Data;

/**
 * 今日甄选各栏数据，type 为当前栏
 */
@Data
public class TodayBean implements Serializable {

    private int type;
    private Object dataBean;
    private Object dataBean1;
    private Object dataBean2;
    private Object dataBean3;
    private Object dataBean4;
    private Object dataBean5;
}
