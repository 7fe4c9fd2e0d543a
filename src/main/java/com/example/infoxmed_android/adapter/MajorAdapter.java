/*
 * Lists majors through RowAdapter. setData1 stores the current search keyword together with a new
 * list, so bind can set either the plain name or a highlighted span from SearchHighlightUtile. A
 * tap hands the listener the major name rather than the position.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MajorBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.List;

/**
 * Majors of the major picker; a search keyword, when given, is highlighted. A tap returns the
 * major name.
 */
public class MajorAdapter extends RowAdapter<MajorBean.DataBean> {
    /**
     * Null or empty means no highlighting.
     */
    private String keywords;
    private onListener listener;

    public MajorAdapter(Context context, List<MajorBean.DataBean> data1) {
        super(context, data1, R.layout.item_views_text);
    }

    public void setData1(List<MajorBean.DataBean> data1, String keywords) {
        // Stored before setList, so any rebinding the new list causes already uses this keyword.
        this.keywords = keywords;
        setList(data1);
    }

    @Override
    protected void bind(ViewHolder holder, MajorBean.DataBean bean, int position) {
        String major = bean.getProfessional();
        // A null name skips the highlighter, and the title is simply set to null.
        if (TextUtils.isEmpty(keywords) || major == null) {
            holder.tv_title.setText(major);
        } else {
            holder.tv_title.setText(SearchHighlightUtile.getHighLightSs(major, keywords));
        }
    }

    @Override
    protected void onRowClick(MajorBean.DataBean bean, int position) {
        if (listener != null) {
            listener.OnListener(bean.getProfessional());
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String major);
    }
}
