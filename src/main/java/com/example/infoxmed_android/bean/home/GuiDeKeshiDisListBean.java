/*
 * Holds a response envelope of code, message and a list of entries, each with its own id, a
 * guidelineKeshiId and a diseases string; every part is Serializable.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GuiDeKeshiDisListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int guidelineKeshiId;
        private String diseases;

    }
}
