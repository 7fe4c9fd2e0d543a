/*
 * Response listing groups, each a first_category name with a second_category list of plain
 * strings.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 职称，按认证身份分组
 */
@Data
public class JobTitleBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String first_category;
        private List<String> second_category;
    }
}
