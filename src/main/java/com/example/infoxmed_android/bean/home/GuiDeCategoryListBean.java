/*
 * Wraps a code/msg envelope around a list of DataBean entries that each hold only a name string.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指南分类
 */
@Data
public class GuiDeCategoryListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String name;
    }
}
