/*
 * Carries a code/msg/data envelope in which data is a single string.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为 PDF 地址
 */
@Data
public class PdfFileLinkBean implements Serializable {

    private int code;
    private String msg;
    private String data;
}
