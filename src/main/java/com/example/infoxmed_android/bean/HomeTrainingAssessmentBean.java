/*
 * Response holding a two-level tree of names.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 规培题库目录
 */
@Data
public class HomeTrainingAssessmentBean implements Serializable {

    private int code;
    private String msg;
    private List<DataDTO> data;

    @Data
    public static class DataDTO implements Serializable {

        private String name;
        private List<ChildDTO> child;

        @Data
        public static class ChildDTO implements Serializable {

            private String name;
            /**
             * The third level is typed List<Object>, so its items come back as whatever generic
             * objects the JSON mapper produces and must be cast before use.
             */
            private List<Object> child;
        }
    }
}
