/*
 * Reply wrapper whose nested DataBean carries the Chinese title and abstract of one document, next
 * to the code and message.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 文献标题、摘要译文
 */
@Data
public class TranslateByDocumentIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String docTitleZh;
        private String docAbstractZh;
    }
}
