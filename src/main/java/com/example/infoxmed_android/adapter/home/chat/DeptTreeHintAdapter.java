/*
 * Renders each ChildrenHintBean name in item_views_grid_text through RowAdapter, always in chip
 * style, and passes the position of a tapped chip to the listener from setListener.
 * setChildrenHintBeans swaps the shown list through RowAdapter.setList.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.RowAdapter;
import com.yf.module_data.home.ai.expert_insight.ChildrenHintBean;

import java.util.List;

/**
 * Chips of the department filter currently applied to the expert list. A tap on a chip reports
 * it, and the host reopens the filter.
 */
public class DeptTreeHintAdapter extends RowAdapter<ChildrenHintBean> {
    private onListener listener;

    public DeptTreeHintAdapter(List<ChildrenHintBean> childrenHintBeans, Context context) {
        super(context, childrenHintBeans, R.layout.item_views_grid_text);
    }

    public void setChildrenHintBeans(List<ChildrenHintBean> childrenHintBeans) {
        setList(childrenHintBeans);
    }

    @Override
    protected void bind(ViewHolder holder, ChildrenHintBean bean, int position) {
        holder.tv_title.setText(bean.getName());
        // Every applied filter is drawn as a chip; the true flag is fixed and does not depend on
        // the bean.
        showChip(holder, true);
    }

    @Override
    protected void onRowClick(ChildrenHintBean bean, int position) {
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int Position);
    }
}
