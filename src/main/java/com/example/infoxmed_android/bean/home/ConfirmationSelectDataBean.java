/*
 * Holds a named list of selectable options, with Lombok generating all accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.util.List;

import lombok.Data;

/**
 * 确认选项内容
 **/
@Data
public class ConfirmationSelectDataBean {

    private String name;
    private List<DataBean> selectDataBeans;

    @Data
    public static class DataBean {
        private String key;
        private String head;
        private String headDark;
        private String headNoSelect;
        private String headNoSelectDark;
        private String title;
        /**
         * Lombok names its accessors isSelected() and setSelected(), not isIsSelected().
         */
        private boolean isSelected;
    }
}
