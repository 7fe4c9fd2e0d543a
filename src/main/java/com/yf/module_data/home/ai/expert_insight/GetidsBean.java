/*
 * Holds code, msg and a list of ids, boxed as Integer because generics need reference types.
 */
package com.yf.module_data.home.ai.expert_insight;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 科室下的 id
 */
@Data
public class GetidsBean implements Serializable {

    private int code;
    private String msg;
    private List<Integer> data;
}
