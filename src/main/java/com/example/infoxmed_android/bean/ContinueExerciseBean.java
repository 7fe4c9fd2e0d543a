package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 继续练习
 */
@Data
public class ContinueExerciseBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /** A question to continue with (the answer sheet reads it as a question), and the point it belongs to. */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class DataBean extends YkbQuestionListBean.DataDTO {

        private String ykbMenuLevel4;
    }
}
