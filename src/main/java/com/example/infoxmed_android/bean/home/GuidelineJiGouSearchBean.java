/*
 * Wraps a code/msg envelope around a list of DataBean entries, each holding an int id and an
 * association string.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指南机构检索
 */
@Data
public class GuidelineJiGouSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String association;
    }
}
