/*
 * Holds a department tree response. Nodes nest through children, a list of the same DataBean type,
 * so walking the whole tree needs recursion.
 */
package com.yf.module_data.home.ai.expert_insight;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科室树，children 为下级科室
 */
@Data
public class DeptTreeBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private List<DataBean> children;
    }
}
