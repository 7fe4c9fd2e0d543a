/*
 * Reply listing department matches; each DataBean gives an id, a two-level name (firstLevel,
 * secondLevel) and created and modified timestamps as longs.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科室检索
 */
@Data
public class SearchDepartmentBean implements Serializable {

    private int code;
    private String msg;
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
