/*
 * Holds one option's state in six values, all set by the single constructor, so there is no
 * no-argument constructor.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 一个答题选项
 */
@Data
public class RoutineTrainingAnswerBean implements Serializable {

    private String options;
    private String answer;
    /**
     * Lombok names this primitive boolean's accessors isChoose() and setChoose(). right is an int,
     * not a boolean.
     */
    private boolean isChoose;
    private int right;
    private String yourAnswer;
    private String id;

    public RoutineTrainingAnswerBean(String options, String answer, boolean isChoose, int right, String yourAnswer, String id) {
        this.options = options;
        this.answer = answer;
        this.isChoose = isChoose;
        this.right = right;
        this.yourAnswer = yourAnswer;
        this.id = id;
    }
}
