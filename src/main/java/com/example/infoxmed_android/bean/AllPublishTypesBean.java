/*
 * Response listing publication types, each with id, type, typeCn and a selection flag.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 全部文献类型
 */
@Data
public class AllPublishTypesBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String type;
        private String typeCn;
        /**
         * For a boolean named isSelect, Lombok generates isSelect() and setSelect().
         */
        private boolean isSelect;
    }
}
