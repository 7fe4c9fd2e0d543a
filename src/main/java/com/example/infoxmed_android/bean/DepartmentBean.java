/*
 * Group with no code or msg fields; each entry carries firstLevel and secondLevel names plus
 * createdTime and modifiedTime as longs.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科室分组：title 为一级科室，data 为该组的二级科室
 */
@Data
public class DepartmentBean implements Serializable {

    private String title;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String firstLevel;
        private String secondLevel;
        private long createdTime;
        private long modifiedTime;
    }
}
