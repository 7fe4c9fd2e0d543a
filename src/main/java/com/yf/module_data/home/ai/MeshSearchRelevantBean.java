/*
 * Holds a response of related terms, each an English term paired with its Chinese form termZh.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * MeSH 相关词
 */
@Data
public class MeshSearchRelevantBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String term;
        private String termZh;
    }
}
