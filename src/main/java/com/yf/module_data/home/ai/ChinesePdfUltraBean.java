/*
 * Holds a response whose data object carries one string, zhFile, for the translated file.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 中文 PDF 翻译
 */
@Data
public class ChinesePdfUltraBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String zhFile;
    }
}
