/*
 * Holds a list of instruction examples, each a prompt text with an int isClick marker.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指令示例
 */
@Data
public class AiChartInstructionExampleBean implements Serializable {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String prompt;
        /**
         * An int, not a boolean, so Lombok gives getIsClick() and setIsClick().
         */
        private int isClick;
    }
}
