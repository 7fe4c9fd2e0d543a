/*
 * Wraps a code/msg envelope around a list of DataBean paper records, each of which also carries
 * two UI state flags.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 国自然相关论文
 */
@Data
public class NaturalrelevantpapersBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String titleZh;
        private String authorsStr;
        private String journalName;
        private String organization;
        private String publishDate;
        private String fieldCodeName;
        private String fundProject;
        private String supportTypeName;
        /**
         * For these is-prefixed primitive booleans, Lombok names the accessors
         * isSelectVisibility()/setSelectVisibility() and isSelected()/setSelected().
         */
        private boolean isSelectVisibility;
        private boolean isSelected;
    }
}
