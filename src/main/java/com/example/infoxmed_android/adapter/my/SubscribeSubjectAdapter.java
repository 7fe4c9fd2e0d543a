/*
 * Shows each category name in item_views_grid_text, with the chip look taken from the bean's flag.
 * A tap flips the flag on the bean itself, reports the id to the matching listener method and
 * redraws that row. Because the bean is changed in place, the list the caller passed in holds the
 * new state.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.RowAdapter;
import com.example.infoxmed_android.bean.ClinicalCategoryListBean;

import java.util.List;

/**
 * Subjects to subscribe to, as chips; subscribed ones (flag) are highlighted. A tap on an
 * unsubscribed subject reports OnListener with its id, on a subscribed one OnCancelListener.
 */
public class SubscribeSubjectAdapter extends RowAdapter<ClinicalCategoryListBean.DataBean> {
    private onListener listener;

    public SubscribeSubjectAdapter(Context context, List<ClinicalCategoryListBean.DataBean> mData) {
        super(context, mData, R.layout.item_views_grid_text);
    }

    public void setData(List<ClinicalCategoryListBean.DataBean> mData) {
        setList(mData);
    }

    @Override
    protected void bind(ViewHolder holder, ClinicalCategoryListBean.DataBean bean, int position) {
        holder.tv_title.setText(bean.getName());
        showChip(holder, bean.isFlag());
    }

    @Override
    protected void onRowClick(ClinicalCategoryListBean.DataBean bean, int position) {
        // With no listener the tap changes nothing, not even the flag, so a chip only toggles when
        // the host will hear of it.
        if (listener == null) {
            return;
        }
        // The flag is switched at once, before any answer from the host. Example: a subscribed
        // subject with id 7 gets its flag set to false, then OnCancelListener(7) runs, then
        // notifyItemChanged redraws the chip without highlight.
        if (bean.isFlag()) {
            bean.setFlag(false);
            listener.OnCancelListener(bean.getId());
        } else {
            bean.setFlag(true);
            listener.OnListener(bean.getId());
        }
        notifyItemChanged(position);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int id);

        void OnCancelListener(int id);
    }
}
