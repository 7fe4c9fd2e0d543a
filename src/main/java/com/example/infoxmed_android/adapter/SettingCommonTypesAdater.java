/*
 * Lays out AllPublishTypesBean.DataBean entries as chips in item_views_grid_text through
 * RowAdapter, taking each chip's highlight from the bean's own select flag. The adapter never
 * changes that flag. A tap therefore shows as a selection only once the flag is changed in the
 * data and the rows are bound again, for example through setmData1.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AllPublishTypesBean;

import java.util.List;

/**
 * Publication types as chips in the common-types setting; selected ones are highlighted. A tap
 * reports the position and the host toggles the selection.
 */
public class SettingCommonTypesAdater extends RowAdapter<AllPublishTypesBean.DataBean> {
    private onListener listener;

    public SettingCommonTypesAdater(Context context, List<AllPublishTypesBean.DataBean> mData1) {
        super(context, mData1, R.layout.item_views_grid_text);
    }

    public void setmData1(List<AllPublishTypesBean.DataBean> mData1) {
        setList(mData1);
    }

    @Override
    protected void bind(ViewHolder holder, AllPublishTypesBean.DataBean bean, int position) {
        holder.tv_title.setText(bean.getTypeCn());
        // Selection lives in the bean rather than the adapter, so a list passed to setmData1
        // carries its own highlight state.
        showChip(holder, bean.isSelect());
    }

    @Override
    protected void onRowClick(AllPublishTypesBean.DataBean bean, int position) {
        if (listener != null) {
            // The position is read when the row is tapped, and RecyclerView can report NO_POSITION
            // (-1) for a row that is no longer bound.
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int postion);
    }
}
