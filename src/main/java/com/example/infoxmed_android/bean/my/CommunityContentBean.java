/*
 * Response holder whose data is a list of content entries, each with numeric ids, text fields, a
 * source and time values, with accessors generated by Lombok's @Data.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CommunityContentBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {


        private int id;
        private String title;
        private String txtAbstract;
        private String url;
        private int pmid;
        private String source;
        private int publishTime;
        private int isDeleted;
        /**
         * These two times are held as long, while publishTime is an int.
         */
        private long createdTime;
        private long updatedTime;
    }
}
