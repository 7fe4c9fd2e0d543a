/*
 * Pairs a list of related-literature items with one entity-recognition result so both can be
 * stored together; the constructor keeps the given references as passed, and Lombok @Data adds the
 * accessors.
 */
package com.example.infoxmed_android.bean;

import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;

import java.util.List;

import lombok.Data;

/**
 * 关联文献列表以及实体列表数据封装类
 */
@Data
public class ContentAttachmentBean {

    public List<WSResponseEvidenceAgentsListBean> wsResponseEvidenceAgentsListBeanList;//要存的关联文献列表数据
    public EntityRecognitionBean entity;//要存的实体列表数据

    public ContentAttachmentBean(List<WSResponseEvidenceAgentsListBean> wsResponseEvidenceAgentsListBeanList, EntityRecognitionBean entity) {
        this.wsResponseEvidenceAgentsListBeanList = wsResponseEvidenceAgentsListBeanList;
        this.entity = entity;
    }
}
