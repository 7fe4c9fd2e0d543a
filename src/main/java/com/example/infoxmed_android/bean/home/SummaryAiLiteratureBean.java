/*
 * State of one chat message: a function type, a loading type, a title, an avatar URL, untyped
 * content and attachment, and two display flags.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 文献综述 AI 对话的一条消息
 */
@Data
public class SummaryAiLiteratureBean implements Serializable {

    private int functionType;
    private int loadingType;
    private String title;
    private String headUrl;
    private Object content;
    private Object attachment;
    private boolean isShowTitle;
    private boolean isStop;
}
