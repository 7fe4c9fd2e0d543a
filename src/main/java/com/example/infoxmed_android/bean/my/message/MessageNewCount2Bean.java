/*
 * Data holder with two string-keyed maps, one of integer counts and one of ContentBean records;
 * Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.example.infoxmed_android.bean.my.message;

import java.util.Map;

import lombok.Data;

/*
 * @Description: 最新的
 */
@Data
public class MessageNewCount2Bean {

    private Map<String,Integer> count;
    private Map<String, ContentBean> content;



    @Data
    public static class ContentBean {

        private int id;
        private String messageSender;
        private String contentType;
        private String title;
        private String subtitle;
        private String img;
        private String androidUrl;
        private String iosUrl;
        private String pcUrl;
        private int status;
        /**
         * Held as a long, unlike the String createdTime in MessageCountBean.
         */
        private long createdTime;
        private long modifiedTime;

    }
}
