/*
 * Wraps a code/msg envelope around a list of DataBean entries, each holding an int id and a
 * geneFirst string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 靶点分析
 */
@Data
public class TargetAnalysisBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String geneFirst;
    }
}
