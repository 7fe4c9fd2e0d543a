package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医学资料
 */
@Data
public class PublicDataBean implements Serializable {

    /**
     * Wraps a code/msg envelope around a list of DataBean items, each pairing file and picture
     * strings with two UI flags.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String author;
        private String filePic;
        private String fileUrl;
        /**
         * Lombok names these accessors isSelected()/setSelected() and
         * isSelectVisibility()/setSelectVisibility().
         */
        private boolean isSelected;
        private boolean isSelectVisibility;
    }
}
