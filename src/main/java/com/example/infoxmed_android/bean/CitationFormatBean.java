/*
 * Response carrying citation text in four styles, AMA, APA, MLA and NLM, as plain strings.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 引用格式
 */
@Data
public class CitationFormatBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String citeAma;
        private String citeApa;
        private String citeMla;
        private String citeNlm;
    }
}
