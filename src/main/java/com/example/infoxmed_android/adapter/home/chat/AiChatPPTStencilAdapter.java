/*
 * Loads each template cover with GlideUtils and shows the iv_select mark while the bean's isSelect
 * is true. A tap sends the template key and the row's current adapter position to the listener.
 * The adapter never changes isSelect itself, so the host must update the beans and notify the
 * adapter for the frame to move.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.yf.module_data.home.ai.AiChartPptTemplateBean;

/**
 * PPT templates to pick from before generating: the cover, framed while selected. A tap reports
 * the template key and position; the host moves the selection.
 */
public class AiChatPPTStencilAdapter extends BaseAdapter<AiChartPptTemplateBean.DataBean> {
    private onListener listener;

    public AiChatPPTStencilAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, AiChartPptTemplateBean.DataBean itemData, int position) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        GlideUtils.loadImage(getContext(), itemData.getCover(), ivCover);
        // Selection is read from the bean on every bind, so a recycled row always shows the state
        // of the item it now holds.
        holder.setVisibility(R.id.iv_select, itemData.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener set, a tap changes nothing, not even the selection mark.
                    listener.OnListener(itemData.getKey(), holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String key, int position);
    }
}
