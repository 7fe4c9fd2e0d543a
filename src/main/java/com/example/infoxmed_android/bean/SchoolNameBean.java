/*
 * Wraps a code/msg envelope around a list of DataBean entries that each hold only a school name.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 学校库
 */
@Data
public class SchoolNameBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String schoolName;
    }
}
