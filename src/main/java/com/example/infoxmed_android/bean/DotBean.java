/*
 * Request body of category, itemId and userId; its only constructor takes all three, since Lombok
 * adds no other when one is declared.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * system/putViewcount 的请求体
 */
@Data
public class DotBean implements Serializable {

    private String category;
    private int itemId;
    private String userId;

    public DotBean(String category, int itemId, String userId) {
        this.category = category;
        this.itemId = itemId;
        this.userId = userId;
    }
}
