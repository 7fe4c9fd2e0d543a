/*
 * Wraps a code/msg envelope around a list of DataBean entries, each a name/value string pair.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指南年份
 */
@Data
public class GuiDeYearsListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String name;
        private String value;
    }
}
