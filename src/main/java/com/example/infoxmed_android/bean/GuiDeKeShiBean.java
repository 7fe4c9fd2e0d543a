/*
 * Response listing entries with an int id and the strings keshi and ejks.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指南科室
 */
@Data
public class GuiDeKeShiBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String keshi;
        private String ejks;
    }
}
