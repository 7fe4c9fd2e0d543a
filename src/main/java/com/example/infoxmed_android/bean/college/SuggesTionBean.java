/*
 * Serializable bean pairing a code and message with a list of DataBean entries, each holding an
 * originalText and a highlightedText string.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SuggesTionBean implements Serializable {


    private int code;
    private String msg;
    private List<SuggesTionBean.DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String originalText;
        private String highlightedText;
    }
}
