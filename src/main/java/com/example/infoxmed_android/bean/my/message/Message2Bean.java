/*
 * Minimal feedback entry that holds only its id and an integer read flag.
 */
package com.example.infoxmed_android.bean.my.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 我的反馈，isRead 0 为未读
 */
@Data
public class Message2Bean implements Serializable {

    private int id;
    private int isRead;
}
