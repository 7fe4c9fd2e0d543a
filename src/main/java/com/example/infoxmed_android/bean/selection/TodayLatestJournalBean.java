/*
 * Reply listing the latest journals; each DataBean has a name, a cover, an ISSN and two subject
 * levels.
 */
package com.example.infoxmed_android.bean.selection;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 今日最新期刊
 */
@Data
public class TodayLatestJournalBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String fullName;
        private String cover;
        private String issn;
        /**
         * importFactor and yearsCount are kept as strings, so this bean does no numeric parsing.
         */
        private String importFactor;
        private String firstSubject;
        private String secondSubject;
        private String yearsCount;
    }
}
