/*
 * Holds a guideline search response. DataBean extends AscoGuidelinesBean with no fields of its
 * own, so each item can be used as that type.
 */
package com.yf.module_data.home.ai.more;

import com.yf.module_data.home.ai.AscoGuidelinesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * ASCO 指南检索。条目经 Gson 转成 AscoGuidelinesBean 显示，所以字段与它相同。
 */
@Data
public class SearchAscoGuidelineBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean extends AscoGuidelinesBean {
    }
}
