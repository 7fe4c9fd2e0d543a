/*
 * Holds a parsed check response: a message and a status flag under data.
 */
package com.example.infoxmed_android.bean.home;

import lombok.Data;

@Data
public class SearchPubMedCheckBean {
    /**
     * code : 0
     * msg : 请求成功
     * data : {"msg":"","status":true}
     */

    public int code;
    public String msg;
    public DataData data;

    @Data
    public static class DataData {
        /**
         * msg :
         * status : true
         */

        public String msg;
        /**
         * This is a boxed Boolean, so it can be null, and unboxing a null throws
         * NullPointerException.
         */
        public Boolean status;

    }
}
