/*
 * Holds one parameter with a key, title, int type, value and required marker, plus a list of
 * nested level-two selections.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 综述写作参数：一级标题与其选项
 */
@Data
public class ReviewWritingParameterBean implements Serializable {

    private String key;
    private String title;
    private int type;
    private String value;
    /**
     * requiredFields is an int, not a boolean. Each nested selection pairs a title string with an
     * int selection.
     */
    private int requiredFields;
    private List<ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans;

    @Data
    public static class ReviewWritingParameterLevelTwoSelectionBean implements Serializable {

        private String selectionTitle;
        private int selection;
    }
}
