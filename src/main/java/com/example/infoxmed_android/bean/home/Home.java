/*
 * Holds a single int status field with Lombok accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 周三会员日卡片状态：0 立即学习，1 立即领取，2 已领取
 */
@Data
public class Home implements Serializable {

    private int isLookLiterature;
}
