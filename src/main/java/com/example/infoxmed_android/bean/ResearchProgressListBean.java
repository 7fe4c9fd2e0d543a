/*
 * Wraps a code/msg envelope around DataBean items that add nothing to
 * WSResponseResearchProgressBean, so every field and accessor comes from that parent class.
 */
package com.example.infoxmed_android.bean;

import com.yf.module_data.home.ai.WSResponseResearchProgressBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 研究进展列表。AI 对话的“更多”页把条目经 Gson 转成 WSResponseResearchProgressBean，所以字段与它相同。
 */
@Data
public class ResearchProgressListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean extends WSResponseResearchProgressBean {
    }
}
