/*
 * Holds one national fund search in two parts: the arguments the search was called with, and the
 * list of projects it returned.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 国自然检索：参数与结果
 */
@Data
public class WSResponseNationalBean implements Serializable {

    /**
     * The three String criteria of the call, kept beside the results.
     */
    private CallFunctionArgsBean callFunctionArgs;
    private List<CallFunctionResultBean> callFunctionResult;

    @Data
    public static class CallFunctionArgsBean implements Serializable {

        private String xmmc;
        private String fzr;
        private String dwmc;
    }

    @Data
    public static class CallFunctionResultBean implements Serializable {

        private int id;
        private String projectId;
        private String projectCode;
        private String title;
        private String owner;
        private String leader;
        private String organization;
        private String unit;
        private String province;
        private String subject;
        private String projectType;
        private int approveYear;
        /**
         * An int here, while DfjjSearchBean keeps amount as a String. startTime and endTime stay
         * Strings, not dates.
         */
        private int amount;
        private String startTime;
        private String endTime;
        private String categoryName1;
        private String categoryName2;
        private String categoryName3;
    }
}
