/*
 * Shows each first-level exam entry's name as a RowAdapter text row. setmData1 swaps in a new menu
 * list, and a tap passes the whole DataDTO to the listener, so the host gets the entry itself
 * rather than its index.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.HomeTrainingAssessmentBean;

import java.util.List;

/**
 * First-level exam menu of the standardized training (规培) question bank. A tap reports the
 * entry, whose children the host then shows as tabs.
 */
public class OneLevelTrainingAdapter extends RowAdapter<HomeTrainingAssessmentBean.DataDTO> {
    private onListener listener;

    public OneLevelTrainingAdapter(Context context, List<HomeTrainingAssessmentBean.DataDTO> mData1) {
        super(context, mData1, R.layout.item_views_text);
    }

    public void setmData1(List<HomeTrainingAssessmentBean.DataDTO> mData1) {
        setList(mData1);
    }

    @Override
    protected void bind(ViewHolder holder, HomeTrainingAssessmentBean.DataDTO dataDTO, int position) {
        holder.tv_title.setText(dataDTO.getName());
    }

    @Override
    protected void onRowClick(HomeTrainingAssessmentBean.DataDTO dataDTO, int position) {
        // With no listener set, taps do nothing.
        if (listener != null) {
            listener.OnListener(dataDTO);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(HomeTrainingAssessmentBean.DataDTO dataDTO);
    }
}
