/*
 * Holds a meeting search response. Its DataBean subclasses WSResponseInternationalConferenceBean
 * and adds no fields, so every item already is that type.
 */
package com.yf.module_data.home.ai.more;

import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * ASCO 会议检索。条目经 Gson 转成 WSResponseInternationalConferenceBean 显示，所以字段与它相同。
 */
@Data
public class AscoMeetingSearchBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean extends WSResponseInternationalConferenceBean {
    }
}
