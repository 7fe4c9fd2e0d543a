package com.example.infoxmed_android.weight.chat;

import android.content.Context;

import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.util.List;

/**
 * Answer card of the professional assessment questions (专业考核): the same question-bank card as
 * AiChatTrainingAssessmentView.
 */
public class AiChatProfessionalView extends AiChatTrainingAssessmentView {

    public AiChatProfessionalView(Context context, List<WSResponseYkbQuestionBean> questions) {
        super(context, questions);
    }
}
