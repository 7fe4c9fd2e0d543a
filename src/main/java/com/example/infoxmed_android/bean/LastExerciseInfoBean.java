/*
 * Response holding one object with an int ykbMenuId and a ykbMenuLevel4 string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 上次练习位置
 */
@Data
public class LastExerciseInfoBean implements Serializable {

    private int code;
    private String msg;
    private DataDTO data;

    @Data
    public static class DataDTO implements Serializable {

        private int ykbMenuId;
        private String ykbMenuLevel4;
    }
}
