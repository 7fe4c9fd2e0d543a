/*
 * Adds search behaviour to NaturalAdapter's rows. It keeps its own reference to the list given to
 * the superclass, so updateList can append pages and bind can read titles. When a keyword is set,
 * the title line is rebuilt as "题目：" plus the title, with the keyword highlighted.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * The NSFC project rows of NaturalAdapter for search results: the search keyword is highlighted
 * in the title, and later pages are appended with updateList.
 */
public class CountryNatureSearchAdapter extends NaturalAdapter {
    /**
     * The same list object the superclass receives, held here so that appends and title lookups
     * use it.
     */
    private List<NaturalBean.DataBean> mData;
    private String keywords;

    public CountryNatureSearchAdapter(Context context, List<NaturalBean.DataBean> data1) {
        super(context, data1);
        this.mData = data1;
    }

    public void setkeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public void setData1(List<NaturalBean.DataBean> data1) {
        this.mData = data1;
        super.setData1(data1);
    }

    public void updateList(List<NaturalBean.DataBean> data) {
        // A missing list is replaced through setData1, so mData and the superclass get the same
        // new list before the append.
        if (mData == null) {
            setData1(new ArrayList<>());
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs after the parent's bind and overwrites its title text. With no keyword, the
        // parent's text stays.
        if (!TextUtils.isEmpty(keywords)) {
            holder.tvTitle.setText(SearchHighlightUtile.getHighLightSs("题目：" + mData.get(position).getTitle(), keywords));
        }
    }
}
