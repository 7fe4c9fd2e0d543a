/*
 * Holds the reply to saving a review-writing document: a status code, a message and one integer
 * result.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * data 为保存后的文档 id，失败为 -1
 */
@Data
public class SaveReviewWritingDocumentsBean implements Serializable {

    private int code;
    private String msg;
    private int data;
}
