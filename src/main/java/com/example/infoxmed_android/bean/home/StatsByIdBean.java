/*
 * Holds a parsed response of share, collect, like and view counts plus two flag fields under data;
 * @Data writes the accessors.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class StatsByIdBean implements Serializable {
    /**
     * code : 0
     * msg : 成功
     * data : {"shareCount":103,"ifCollect":0,"collectCount":34,"likeCount":25,"ifLike":0,"viewCount":1332}
     */

    private int code;
    private String msg;
    /**
     * DataBean also implements Serializable, which Java serialization of this class requires
     * whenever this field is non-null.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * shareCount : 103
         * ifCollect : 0
         * collectCount : 34
         * likeCount : 25
         * ifLike : 0
         * viewCount : 1332
         */

        private int shareCount;
        private int ifCollect;
        private int collectCount;
        private int likeCount;
        private int ifLike;
        private int viewCount;


    }
}
