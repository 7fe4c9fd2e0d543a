/*
 * Holds a response envelope of status code, message and a list of entries, each with display
 * fields, timestamps and a deletion flag; Lombok generates the accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FamousDoctorsBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String cover;
        private String ejks;
        private int publishTime;
        private String msgid;
        private String url;
        private int isDeleted;
        private long createdAt;
        private long updatedAt;
        /**
         * Typed as Object, so content of any shape is kept untyped and callers must cast it.
         */
        private Object content;
        private int deptId;

    }
}
