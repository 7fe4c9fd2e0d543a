/*
 * A guideline record with Chinese and English titles, source fields, a long publish time and a
 * file URL.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 指南
 */
@Data
public class WSResponseGuiDeBean implements Serializable {

    private int id;
    private String titleCn;
    private String titleEn;
    private String framer;
    private String provenance;
    private String ejks;
    private long docPublishTime;
    private String qiniuUrl;
}
