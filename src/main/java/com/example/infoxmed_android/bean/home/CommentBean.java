/*
 * Holds a count and a list of comment entries, each with id, review text, time, name, title and
 * header; Lombok generates accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CommentBean implements Serializable {

    private int count;
    private String zanzhushang;
    private List<ListBean> list;

    @Data
    public static class ListBean implements Serializable {

        private int id;
        private String userReview;
        /**
         * Kept as a String, so no date parsing or validation happens here.
         */
        private String reviewTime;
        private String trueName;
        private String title;
        private String header;

    }
}
