/*
 * Holds a response whose data object carries a single upload token string.
 */
package com.yf.module_data.qiniu;

import java.io.Serializable;

import lombok.Data;

/**
 * 七牛上传凭证
 */
@Data
public class QiNiuTokenBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String token;
    }
}
