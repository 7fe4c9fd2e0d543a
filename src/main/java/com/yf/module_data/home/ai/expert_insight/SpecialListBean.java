/*
 * Holds an expert list response nested two levels deep: data is one DataBean, whose list holds
 * ListBean entries with id, name, avatar, job title and hospital.
 */
package com.yf.module_data.home.ai.expert_insight;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 专家列表
 */
@Data
public class SpecialListBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private String name;
            private String avatar;
            private String jobTitle;
            private String hospital;
        }
    }
}
