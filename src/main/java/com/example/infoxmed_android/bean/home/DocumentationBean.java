/*
 * Wraps a response of code, message and a list of records, each Serializable along with the outer
 * class.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DocumentationBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int userId;
        private String content;
        private String param;
        private String type;
        /**
         * Both timestamps are held as long values.
         */
        private long createdTime;
        private long modifiedTime;
    }
}
