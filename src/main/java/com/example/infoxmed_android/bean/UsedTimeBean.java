/*
 * Pairs a user id with a long usedTime through the two-argument constructor. Lombok adds accessors
 * and setters.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * system/upsertUsedTime 的请求体
 */
@Data
public class UsedTimeBean implements Serializable {

    private String userId;
    private long usedTime;

    public UsedTimeBean(String userId, long usedTime) {
        this.userId = userId;
        this.usedTime = usedTime;
    }
}
