package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;

import java.util.List;

/**
 * The options of RecycleAnswerAdapter shown read-only on the question details page: with
 * setMake(true) the right options are marked. isClick false leaves the rows without taps.
 */
public class SecondMessageAdapter extends RecycleAnswerAdapter {

    public SecondMessageAdapter(Context context, List<RoutineTrainingAnswerBean> list, boolean isMultiSelect, boolean isClick) {
        super(context, list, isMultiSelect);
    }
}
