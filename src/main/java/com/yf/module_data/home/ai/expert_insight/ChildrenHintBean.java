/*
 * A selected department's int id and name.
 */
package com.yf.module_data.home.ai.expert_insight;

import java.io.Serializable;

import lombok.Data;

/**
 * 选中的科室
 */
@Data
public class ChildrenHintBean implements Serializable {

    private int id;
    private String name;
}
