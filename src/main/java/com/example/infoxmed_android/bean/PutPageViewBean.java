/*
 * Bundles three strings (device id, page and item id) through the constructor. Lombok @Data still
 * adds setters, so the fields stay mutable.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * system/putPageView 的请求体
 */
@Data
public class PutPageViewBean implements Serializable {

    private String deviceId;
    private String page;
    private String itemId;

    public PutPageViewBean(String deviceId, String page, String itemId) {
        this.deviceId = deviceId;
        this.page = page;
        this.itemId = itemId;
    }
}
