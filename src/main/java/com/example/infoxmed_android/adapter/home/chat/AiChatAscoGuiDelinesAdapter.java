/*
 * Binds each AscoGuidelinesBean to the item layout given to the constructor, with the title and
 * publish date in the title and subtitle slots. A tap puts the guideline's url in a Bundle under
 * the key "url" and opens BaseWebViewActivity through IntentUtils.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_data.home.ai.AscoGuidelinesBean;

/**
 * ASCO guidelines found for an AI question: title and date. A tap opens the guideline page.
 */
public class AiChatAscoGuiDelinesAdapter extends BaseAdapter<AscoGuidelinesBean> {

    public AiChatAscoGuiDelinesAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, AscoGuidelinesBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getTitle());
        holder.setText(R.id.tv_sub_title, itemData.getPublishDate());
        // The click listener is set again on every bind, so a recycled row replaces the listener
        // it had for its previous item and opens only its current item's link.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so a guideline with no link does
                // nothing when tapped instead of opening an empty page.
                if (!TextUtils.isEmpty(itemData.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", itemData.getUrl());
                    IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class, bundle);
                }
            }
        });
    }
}
