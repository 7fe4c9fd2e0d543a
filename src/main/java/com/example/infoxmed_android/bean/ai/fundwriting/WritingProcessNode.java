/*
 * Describes one writing step: a stage flag, display text, an int status meant to be one of the
 * three constants, a raw response payload and a keyed map of extra step data; Lombok generates
 * accessors and equality over every field, the map included.
 */
package com.example.infoxmed_android.bean.ai.fundwriting;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 单个书写节点的具体内容
 * <p>
 * 包含执行状态及中间数据。
 * </p>
 */
@Data
public class WritingProcessNode {

    /**
     * 执行状态常量
     */
    public static final int PENDING = 0;
    public static final int EXECUTING = 1;
    public static final int COMPLETED = 2;

    /**
     * 阶段标识符
     */
    String stageFlag;

    /**
     * 节点展示内容
     */
    String displayContent;

    /**
     * 节点执行状态
     * <p>
     * 使用状态常量：PENDING(等待)、EXECUTING(执行中)、COMPLETED(已完成)
     * </p>
     */
    int executionStatus;

    /**
     * 携带的原始响应内容
     */
    Object rawData;

    /**
     * 按标识存放的步骤数据
     */
    private Map<String, Object> stepDataMap = new HashMap<>();

    /**
     * The constructor leaves stepDataMap as the empty map from its initializer, and nothing checks
     * that executionStatus lies between 0 and 2.
     */
    public WritingProcessNode(String stageFlag, String displayContent, int executionStatus, Object rawData) {
        this.displayContent = displayContent;
        this.executionStatus = executionStatus;
        this.rawData = rawData;
        this.stageFlag = stageFlag;
    }

    /**
     * 存入数据
     *
     * @param flag 数据标识
     * @param data 数据对象
     */
    public void putStepData(String flag, Object data) {
        // Putting a flag that is already present replaces its earlier value.
        this.stepDataMap.put(flag, data);
    }

}
