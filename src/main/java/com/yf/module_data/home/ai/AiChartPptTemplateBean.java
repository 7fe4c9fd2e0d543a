/*
 * Holds a PPT template list response; each template has a key, a cover and a selection flag.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * PPT 模板
 */
@Data
public class AiChartPptTemplateBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String key;
        private String cover;
        /**
         * Lombok accessors are isSelect() and setSelect().
         */
        private boolean isSelect;
    }
}
