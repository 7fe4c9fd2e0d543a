/*
 * Holds a response with a status code, a message and a payload of two string-keyed maps: integer
 * counts and content entries. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.example.infoxmed_android.bean.my.message;

import java.util.Map;

@lombok.Data
public class MessageNewCountBean {

    private int code;
    private String msg;
    private Data data;

    @lombok.Data
    public static class Data {

        private Map<String, Integer> count;
        private Map<String, ContentBean> content;

    }

    @lombok.Data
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
        private long createdTime;
        private long modifiedTime;
    }
}
