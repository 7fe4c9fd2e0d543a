/*
 * Shows first-level department groups as text rows with one highlighted row, which starts as the
 * first. A tap only reports its position. The host moves the highlight by calling setOnclick,
 * which redraws all rows.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DepartmentBean;

import java.util.List;

/**
 * Left column of the department picker: the first-level departments. The host marks the tapped
 * group with setOnclick and shows its departments on the right.
 */
public class DepartmentsAdapter extends RowAdapter<DepartmentBean> {
    /**
     * Position 0 is highlighted until the host calls setOnclick.
     */
    private int selectPosition = 0;
    private onListener listener;

    public DepartmentsAdapter(Context context, List<DepartmentBean> departmentBeans) {
        super(context, departmentBeans, R.layout.item_views_text);
    }

    public void setOnclick(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, DepartmentBean bean, int position) {
        holder.tv_title.setText(bean.getTitle());
        // Whether this row is the selected group decides how showColumnRow draws it.
        showColumnRow(holder, position == selectPosition);
    }

    @Override
    protected void onRowClick(DepartmentBean bean, int position) {
        // The selection does not change here. The host must call setOnclick, or the highlight
        // stays where it was.
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
