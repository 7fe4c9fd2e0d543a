/*
 * One question with its text, options and answer as Strings, plus per-user counters and flags.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 规培题目
 */
@Data
public class WSResponseYkbQuestionBean implements Serializable {

    private int id;
    private String quesId;
    private int ykbMenuId;
    private int number;
    private int order;
    private String title;
    private String titleImg;
    private String typeStr;
    private String optionsStr;
    private String answer;
    private String explain;
    /**
     * answerType and isChoose are booleans, so Lombok gives isAnswerType() plus
     * isChoose()/setChoose().
     */
    private boolean answerType;
    private boolean isChoose;
    /**
     * These counters are plain ints that default to 0.
     */
    private int collectStatus;
    private int errCount;
    private int winCount;
    private int totalCount;
    private String restore;
    private String modifyTime;
}
