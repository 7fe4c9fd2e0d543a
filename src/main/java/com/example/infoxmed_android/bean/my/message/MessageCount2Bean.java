/*
 * Four integer counters for community notifications: likeAndSaveCount, addAttentionCount,
 * commentCount and ststemCount, all starting at 0.
 */
package com.example.infoxmed_android.bean.my.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 社区消息数
 */
@Data
public class MessageCount2Bean implements Serializable {

    private int likeAndSaveCount;
    private int addAttentionCount;
    private int commentCount;
    private int ststemCount;
}
