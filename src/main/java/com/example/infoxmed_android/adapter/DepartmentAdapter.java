/*
 * Shows the second-level departments of the chosen group as text rows, and a tap reports that
 * department's id and name to the listener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DepartmentBean;

import java.util.List;

/**
 * Right column of the department picker: the departments of the chosen group. A tap returns the
 * department id and name.
 */
public class DepartmentAdapter extends RowAdapter<DepartmentBean.DataBean> {
    private onListener listener;

    public DepartmentAdapter(Context context, List<DepartmentBean.DataBean> mData) {
        super(context, mData, R.layout.item_views_text);
    }

    public void setDepartmentBeans(List<DepartmentBean.DataBean> mData) {
        setList(mData);
    }

    @Override
    protected void bind(ViewHolder holder, DepartmentBean.DataBean dataBean, int position) {
        // The secondLevel name is both the row text and the name passed on a tap.
        holder.tv_title.setText(dataBean.getSecondLevel());
    }

    @Override
    protected void onRowClick(DepartmentBean.DataBean dataBean, int position) {
        if (listener != null) {
            listener.OnListener(dataBean.getId(), dataBean.getSecondLevel());
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int id, String name);
    }
}
