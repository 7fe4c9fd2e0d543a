/*
 * Holds a response of status code, message and one meeting record whose content is a list of typed
 * entries; Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MettingByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String type;
        private String meetingYear;
        private String title;
        private String meetingAbstract;
        private String meetingTime;
        private String titleZh;
        /**
         * Each entry pairs a resource string with its own type; the list stays null until set.
         */
        private List<ContentBean> content;


        @Data
        public static class ContentBean implements Serializable {

            private String resource;
            private String type;

        }

    }
}
