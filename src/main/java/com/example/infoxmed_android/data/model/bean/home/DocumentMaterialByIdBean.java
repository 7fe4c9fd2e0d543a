package com.example.infoxmed_android.data.model.bean.home;

import lombok.Data;

@Data
public class DocumentMaterialByIdBean {
    /**
     * Numeric ids are primitives, so a missing value reads as 0 rather than null.
     */
    private int id;       // 物料ID

    private int docId;    // 文献ID
    private int pmid;  // PubMed ID

    private String pmcid;        // PMC ID

    private String jsonUrl; // 原文JSON地址

    private String jsonUrlQn; // 原文JSON地址（七牛云地址）

    private String ext1;           // 扩展字段
    private String ext2;           // 扩展字段
    private String ext3;           // 扩展字段
    private String ext4;           // 扩展字段

    private long createdTime;    // 创建时间
}
