/*
 * Wraps a code/msg envelope around a list of DataDTO questions that carry both question content
 * and the user's per-question answer, collection and count state.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 规培题目
 */
@Data
public class YkbQuestionListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataDTO> data;

    @Data
    public static class DataDTO implements Serializable {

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
        private String yourAnswer;
        private String explain;
        /**
         * The answer state mirrors RoutineTrainingAnswerBean (yourAnswer, isChoose, right). Lombok
         * gives isAnswerType() and isChoose()/setChoose(), and errCount, winCount and totalCount
         * are ints.
         */
        private boolean answerType;
        private boolean isChoose;
        private int right;
        private int collectStatus;
        private int errCount;
        private int winCount;
        private int totalCount;
        private String restore;
        private String modifyTime;
    }
}
