/*
 * Holds one date heading of the AI paper list together with the records shown under it and a flag
 * for whether that date is today.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

import lombok.Data;

/**
 * 用于存储ai论文首页分组标题的实体类
 */
@Data
public class AiLeadingEdgeGroupBean {
    private String rawDate;
    private String docPublishTime;//日期(时间)
    private boolean isToday;// 是否是今天

    private List<AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean> docList;//条目
}
