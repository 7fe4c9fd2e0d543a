/*
 * Shows each WSResponseDiseaseBean as a title and subtitle row in the layout passed to the
 * constructor; rows only display and handle no clicks here.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.WSResponseDiseaseBean;

/**
 * Diseases found for an AI question (疾病谱): name and overview, one card each.
 */
public class AiChatDiseaseAdapter extends BaseAdapter<WSResponseDiseaseBean> {

    public AiChatDiseaseAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, WSResponseDiseaseBean itemData, int position) {
        // The name and overview use the same tv_title and tv_sub_title ids as the guideline and
        // research-progress adapters, so these adapters can share an item layout.
        holder.setText(R.id.tv_title, itemData.getDiseaseName());
        holder.setText(R.id.tv_sub_title, itemData.getOverview());
    }
}
