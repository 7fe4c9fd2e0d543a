/*
 * Response listing entries with an id, origin_name, form and company_name, all strings apart from
 * the int id.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 仿制药品详情列表
 */
@Data
public class CgyyDetailListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String origin_name;
        private String form;
        private String company_name;
    }
}
