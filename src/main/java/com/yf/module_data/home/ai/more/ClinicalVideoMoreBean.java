/*
 * Holds a clinical video search response. DataBean extends WSResponseClinicalVideosBean and adds
 * nothing, so all its fields are inherited.
 */
package com.yf.module_data.home.ai.more;

import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 临床视频检索。条目经 Gson 转成 WSResponseClinicalVideosBean 显示，所以字段与它相同。
 */
@Data
public class ClinicalVideoMoreBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean extends WSResponseClinicalVideosBean {
    }
}
