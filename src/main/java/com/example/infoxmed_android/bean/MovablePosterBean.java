/*
 * Task entry of title, num, status and skipType.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 积分任务：名称、奖励积分、完成状态（1 已完成）、跳转目标
 */
@Data
public class MovablePosterBean implements Serializable {

    private String title;
    private int num;
    private int status;
    private String skipType;

    /**
     * The only constructor, so every instance is built with all four values.
     */
    public MovablePosterBean(String title, int num, int status, String skipType) {
        this.title = title;
        this.num = num;
        this.status = status;
        this.skipType = skipType;
    }
}
