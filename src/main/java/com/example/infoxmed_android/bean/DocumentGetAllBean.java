/*
 * Response listing id and name pairs.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医学资料分类
 */
@Data
public class DocumentGetAllBean implements Serializable {

    private int code;
    private String msg;
    private List<DataDTO> data;

    @Data
    public static class DataDTO implements Serializable {

        private int id;
        private String name;
    }
}
