/*
 * Wraps a code/msg envelope around a list of DataBean entries, each holding an int id and the
 * titleCn and titleEn strings.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指南 Top10
 */
@Data
public class GuidelineTopBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String titleCn;
        private String titleEn;
    }
}
