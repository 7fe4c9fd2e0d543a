/*
 * Nests two levels: each DataBean is a first-level category with UI flags, and its subList holds
 * SubListBean second-level entries with their own ids.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 海外视频目录
 */
@Data
public class HwVideoMenuBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String firstCategoryShow;
        private String firstCategoryShowConte;
        /**
         * Lombok names these accessors isSelected()/setSelected() and isSub()/setSub().
         * SubListBean's isSelected follows the same rule and is kept separately from its parent's
         * flag.
         */
        private boolean isSelected;
        private boolean isSub;
        private List<SubListBean> subList;

        @Data
        public static class SubListBean implements Serializable {

            private int id;
            private String secondCategoryShow;
            private boolean isSelected;
        }
    }
}
