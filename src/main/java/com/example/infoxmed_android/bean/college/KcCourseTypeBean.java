/*
 * Wraps a code/msg envelope around a list of DataBean entries, each pairing an int id with a
 * department string.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医学课程科室
 */
@Data
public class KcCourseTypeBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String department;
    }
}
