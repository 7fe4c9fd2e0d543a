package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.JobTitleBean;

import java.util.List;

/**
 * First level of the title picker: the title categories. The tapped row is highlighted and its
 * position reported, so the host can show that category's titles.
 */
public class FristDoctorTitleAdapter extends RowAdapter<JobTitleBean.DataBean> {
    private int selectPosition = 0;
    private onListener listener;

    public FristDoctorTitleAdapter(Context context, List<JobTitleBean.DataBean> data) {
        super(context, data, R.layout.item_views_text);
    }

    @Override
    protected void bind(ViewHolder holder, JobTitleBean.DataBean bean, int position) {
        holder.tv_title.setText(bean.getFirst_category());
        showColumnRow(holder, position == selectPosition);
    }

    @Override
    protected void onRowClick(JobTitleBean.DataBean bean, int position) {
        selectPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.OnListener(selectPosition);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos);
    }
}
