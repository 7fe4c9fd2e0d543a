/*
 * Response listing id and name pairs; the nested class is called Data, which is why Lombok's
 * annotation is written fully qualified.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 题库科目
 */
@lombok.Data
public class ChooseSubjectsBean implements Serializable {

    private int code;
    private String msg;
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        private int id;
        private String name;
    }
}
