/*
 * Response holder with a code, a message and a nested data object that carries one verifyCode
 * string.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckCerifyCodeBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String verifyCode;
    }
}
