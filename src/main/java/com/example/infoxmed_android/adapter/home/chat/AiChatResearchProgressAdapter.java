/*
 * Shows each WSResponseResearchProgressBean as a row of title and department, in the layout given
 * to the constructor; no clicks are handled.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.WSResponseResearchProgressBean;

/**
 * Research progress (clinical pathway) items found for an AI question: title and department.
 */
public class AiChatResearchProgressAdapter extends BaseAdapter<WSResponseResearchProgressBean> {

    public AiChatResearchProgressAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, WSResponseResearchProgressBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getTitle());
        // The department fills the subtitle slot that the disease and guideline adapters fill with
        // the overview and publish date.
        holder.setText(R.id.tv_sub_title, itemData.getDepartment());
    }
}
