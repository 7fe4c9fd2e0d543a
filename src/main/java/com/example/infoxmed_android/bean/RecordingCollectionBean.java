/*
 * Wraps a code/msg envelope around a list of DataBean items, each with an id, title, picture
 * string and two UI flags.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 收藏的会议回放
 */
@Data
public class RecordingCollectionBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String meetingPic;
        /**
         * Lombok names these accessors isSelectVisibility()/setSelectVisibility() and
         * isSelected()/setSelected().
         */
        private boolean isSelectVisibility;
        private boolean isSelected;
    }
}
