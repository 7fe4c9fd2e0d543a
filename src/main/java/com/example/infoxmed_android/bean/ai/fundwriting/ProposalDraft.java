/*
 * Holds one proposal draft (a title, an innovation flag, an untyped payload and a loading flag),
 * with Lombok generating accessors, equals, hashCode and toString; a static factory builds a
 * loading placeholder that carries no payload.
 */
package com.example.infoxmed_android.bean.ai.fundwriting;

import lombok.Data;

/**
 * 单个方案草稿的具体内容
 */
@Data
public class ProposalDraft {

    /**
     * 方案标题
     */
    String title;

    /**
     * 是否为创新方案
     */
    boolean isInnovative;

    /**
     * 原始数据载荷
     */
    Object rawData;

    /**
     * 是否为正在加载的占位草稿
     */
    boolean isLoading;

    /**
     * 初始化构造函数（默认 isLoading = false）
     */
    public ProposalDraft(String title, boolean isInnovative, Object rawData) {
        this.title = title;
        this.isInnovative = isInnovative;
        this.rawData = rawData;
        this.isLoading = false; // 默认非加载状态
    }

    /**
     * 完整构造函数
     */
    public ProposalDraft(String title, boolean isInnovative, Object rawData, boolean isLoading) {
        this.title = title;
        this.isInnovative = isInnovative;
        this.rawData = rawData;
        this.isLoading = isLoading;
    }

    /**
     * 静态工厂方法：创建“正在生成”的占位草稿，rawData 为 null
     */
    public static ProposalDraft createPlaceholder() {
        ProposalDraft draft = new ProposalDraft("正在生成建议标题...", false, null);
        // The three-argument constructor always sets isLoading to false, so the flag has to be set
        // after construction; Lombok names this field's setter setLoading.
        draft.setLoading(true); // 设置加载状态
        return draft;
    }
}
