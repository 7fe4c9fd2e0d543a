/*
 * Holds a search response of funded projects, each with id, title, leader, unit, codes, province
 * and subject.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 地方基金
 */
@Data
public class DfjjSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String leader;
        private String unit;
        private String projectCode;
        private String projectType;
        private String province;
        private String subject;
        /**
         * approveYear is an int, but amount below is a String, unlike WSResponseNationalBean where
         * amount is an int.
         */
        private int approveYear;
        private String amount;
    }
}
