package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.TopicsBean;

import java.util.List;

/**
 * Second-level topics inside one first-level topic card, in Chinese or English as the card is.
 */
public class TopicsSecondAdapter extends RowAdapter<TopicsBean.DataBean.ListBean> {
    private boolean isZh;

    public TopicsSecondAdapter(Context context, boolean isZh, List<TopicsBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_views_grid_text);
        this.isZh = isZh;
    }

    @Override
    protected void bind(ViewHolder holder, TopicsBean.DataBean.ListBean bean, int position) {
        // Same convention as the first level: isZh shows the Chinese name.
        String name = isZh ? bean.getSecondCategoryZh() : bean.getSecondCategory();
        holder.tv_title.setText(name);
    }

    @Override
    protected boolean isRowClickable() {
        return false;
    }
}
