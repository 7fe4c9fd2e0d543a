/*
 * Holds a response with a numeric code, a message and a list of item records carrying text fields,
 * counters, timestamps and two boolean flags; Lombok generates the accessors, and both classes are
 * Serializable for Java serialization.
 */
package com.example.infoxmed_android.bean.college;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RemmendCollectionBean implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        private int id;

        private String title;

        private String videoQn;

        private String href;

        private String author;

        private String duty;

        private String hospital;

        private String formattedDuration;

        private String source;

        private String imgUrl;

        private String imgQn;

        private String department;

        private String videoIn;

        private long faDate;

        private int showIs;

        private int likeCount;

        private int viewCount;

        private int ifLike;

        private long createdAt;

        private int st;

        /**
         * Lombok drops the "is" prefix on boolean fields, so the accessors are isSelected() and
         * setSelected(), and likewise for isSelectVisibility.
         */
        private boolean isSelected;

        private boolean isSelectVisibility;


    }
}
