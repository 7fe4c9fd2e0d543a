/*
 * Shows search results for guideline issuing bodies, with the current keyword highlighted inside
 * each body's name.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.GuidelineJiGouSearchBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

public class FramerSearchAdapter extends BaseAdapter<GuidelineJiGouSearchBean.DataBean> {

    private String keyWords;

    public FramerSearchAdapter(Context context, @LayoutRes int itemLayoutRes, Object o) {
        super(context, itemLayoutRes, o);
    }

    /**
     * Only stores the keyword. Rows pick it up the next time they bind, so set it before the list
     * is refreshed.
     */
    public void setKeyWords(String keyWords){

        this.keyWords = keyWords;

    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, GuidelineJiGouSearchBean.DataBean data,int position) {

        // Highlighting is applied to the association name using the last keyword given.
        SpannableString highLightSs = SearchHighlightUtile.getHighLightSs(data.getAssociation(), keyWords);

        ((TextView)baseViewHolder.getView(R.id.title)).setText(highLightSs);

    }
}
