/*
 * Reply for the daily drugs section; its DataBean wraps subList, an untyped list whose elements
 * the caller must cast one by one.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 今日药品
 */
@Data
public class TodayDrugsBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<Object> subList;
    }
}
