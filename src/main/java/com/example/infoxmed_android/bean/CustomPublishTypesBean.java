/*
 * Response listing entries of id, type and typeCn.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户常用文献类型
 */
@Data
public class CustomPublishTypesBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    @NoArgsConstructor
    public static class DataBean implements Serializable {

        private int id;
        private String type;
        private String typeCn;

        public DataBean(int id, String type, String typeCn) {
            this.id = id;
            this.type = type;
            this.typeCn = typeCn;
        }
    }
}
