/*
 * Binds each SchoolNameBean.DataBean into tv_title of the item layout handed to BaseAdapter. When
 * a keyword is held, the name is styled through SearchHighlightUtile. The keyword is kept in
 * adapter state and read on each bind, so setmKeywords alone does not repaint rows already on
 * screen.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.SchoolNameBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

/**
 * School names of the school picker; the typed keyword is highlighted in each name. A tap goes to
 * the listener set with setOnItemClickListener.
 */
public class SchoolNameAdapter extends BaseAdapter<SchoolNameBean.DataBean> {
    /**
     * Null or empty means the plain name is shown without highlighting.
     */
    private String mKeywords;

    public SchoolNameAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    public void setmKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    @Override
    public void bind(BaseViewHolder holder, SchoolNameBean.DataBean itemData, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // A null school name becomes an empty string, so neither setText nor the highlighter
        // receives null.
        String name = itemData.getSchoolName() == null ? "" : itemData.getSchoolName();
        if (TextUtils.isEmpty(mKeywords)) {
            tvTitle.setText(name);
        } else {
            tvTitle.setText(SearchHighlightUtile.getHighLightSs(name, mKeywords));
        }
    }
}
