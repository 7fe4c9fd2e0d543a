/*
 * Extends the project's BaseAdapter and only overrides bind, which puts each suggestion's gene
 * name into tv_title, highlighted by SearchHighlightUtile when a keyword is set. The keyword is
 * shared by all rows and is changed with setKeyWords.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.TargetAnalysisBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

/**
 * Target (gene) suggestions of the target analysis search, with the typed keyword highlighted. A
 * tap goes to the listener set with setOnItemClickListener.
 */
public class RecentNewAdapter extends BaseAdapter<TargetAnalysisBean.DataBean> {
    private String keyWords;

    public RecentNewAdapter(Context context, int itemLayoutRes, Object type, String keyWords) {
        super(context, itemLayoutRes, type);
        this.keyWords = keyWords;
    }

    public void setKeyWords(String keyWords) {
        // This method does not redraw; rows bound earlier keep their previous highlight until they
        // are rebound.
        this.keyWords = keyWords;
    }

    @Override
    public void bind(BaseViewHolder holder, TargetAnalysisBean.DataBean itemData, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // A null gene name becomes empty text, so the highlighter never receives null.
        String name = itemData.getGeneFirst() == null ? "" : itemData.getGeneFirst();
        if (TextUtils.isEmpty(keyWords)) {
            tvTitle.setText(name);
        } else {
            tvTitle.setText(SearchHighlightUtile.getHighLightSs(name, keyWords));
        }
    }
}
