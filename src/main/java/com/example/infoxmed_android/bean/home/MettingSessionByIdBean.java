/*
 * Holds a response with a numeric code, a message and one session record. Each record carries a
 * list of resource entries, and each entry nests groups that pair a type with a list of strings.
 * Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MettingSessionByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private long createdAt;
        private int meetingEditionId;
        private String author;
        private int isDelete;
        /**
         * Typed as Object, so any value may be stored, but serialization also requires that value
         * to be Serializable.
         */
        private Object dedData;
        private String meetingType;
        private int type;
        private int id;
        private String title;
        private String organizer;
        private String titleZh;
        private long updatedAt;
        private String location;
        private String resource;
        private String track;
        private String hostName;
        private String meetingTime;
        private String topic;
        private String speaker;
        private String category;
        private String subvenue;
        private String abstractZh;
        private String mType;
        private List<ResourceJsonBean> resourceJson;

        @Data
        public static class ResourceJsonBean implements Serializable {

            /**
             * Lombok keeps snake-case names in accessors, e.g. getAbstract_html().
             */
            private String abstract_html;
            private String abstract_text;
            private String abstract_text_zh;
            private String title;
            private String title_zh;
            private Object meeting_time;
            private String speaker;
            private String author;
            private String organizer;
            private List<ResourceBean> resource;

            @Data
            public static class ResourceBean implements Serializable {
                private String type;
                private List<String> resource;
            }
        }
    }
}
