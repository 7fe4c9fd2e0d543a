/*
 * Holds code, msg and an untyped data list whose items stay plain Object.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 靶点药物数据
 */
@Data
public class AiChatTtdDataListBean implements Serializable {

    private int code;
    private String msg;
    private List<Object> data;
}
