/*
 * Binds each hot-search keyword into the shared RowAdapter text row, filling only the title and
 * hiding the second text, and passes row taps on to an optional onListener by list position.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.HotSearchBean;

import java.util.List;

/**
 * Hot search keywords, numbered by rank; the first three ranks are highlighted. A tap reports the
 * row.
 */
public class HotSearchAdapter extends RowAdapter<HotSearchBean.DataBean> {
    private onListener listener;

    public HotSearchAdapter(Context context, List<HotSearchBean.DataBean> data) {
        super(context, data, R.layout.item_views_text);
    }

    @Override
    protected void bind(ViewHolder holder, HotSearchBean.DataBean bean, int position) {
        holder.tv_content.setVisibility(View.GONE);
        // The rank is position + 1, so index 0 shows "1  keyword", with two spaces between number
        // and keyword.
        holder.tv_title.setText((position + 1) + "  " + bean.getKeywords());
        // Indexes 0 to 2 (ranks 1 to 3) get color_F57058; every later row gets color_121826.
        holder.tv_title.setTextColor(context.getColor(position < 3 ? R.color.color_F57058 : R.color.color_121826));
    }

    @Override
    protected void onRowClick(HotSearchBean.DataBean bean, int position) {
        // Taps made before setListener are dropped.
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int i);
    }
}
