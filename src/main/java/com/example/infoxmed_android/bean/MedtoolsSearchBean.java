/*
 * Response listing results, each a title with an int type.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医学工具检索结果
 */
@Data
public class MedtoolsSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String title;
        private int type;
    }
}
