/*
 * Binds PharmacopoeiaSubItemBean items into item_research_progress rows, showing each title with
 * the current keywords highlighted by SearchHighlightUtile and the year followed by "年".
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

public class ResearchProgressAdapter extends BaseQuickAdapter<PharmacopoeiaSubItemBean, QuickViewHolder> {

    /**
     * Read on each bind; setting it does not refresh rows already on screen, so the caller must
     * trigger a rebind.
     */
    private String mKeyWords;

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, PharmacopoeiaSubItemBean pharmacopoeiaSubItemBean) {
        quickViewHolder.setText(R.id.tv_name, SearchHighlightUtile.getHighLight(getContext(), pharmacopoeiaSubItemBean.getTitle(),mKeyWords));
        quickViewHolder.setText(R.id.tv_sub_name, pharmacopoeiaSubItemBean.getYear() + "年");
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_research_progress, viewGroup);
    }
}
