/*
 * Wraps a code/msg envelope around one DataBean that holds only a title and a subtitle.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 资讯详情
 */
@Data
public class NewsByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String title;
        private String subtitle;
    }
}
