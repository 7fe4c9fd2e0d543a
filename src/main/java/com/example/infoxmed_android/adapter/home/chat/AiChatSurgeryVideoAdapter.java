/*
 * Binds a surgery video item from the AI chat: a rounded cover from getCoverSo, the Chinese title,
 * the author and the duration text. Every row gets the same grey-bordered card, applied to the
 * item view itself. A tap opens SurgicalVideoDetailPageActivity with the id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.SurgicalVideoDetailPageActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;

/**
 * AI ChatBti  手术视频列表
 */
public class AiChatSurgeryVideoAdapter extends BaseAdapter<WSResponseSurgeryVideoBean> {
    public AiChatSurgeryVideoAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseSurgeryVideoBean itemData, int position) {
        ImageView imRight = (ImageView) holder.getView(R.id.iv_id);

        // Unlike the other chat adapters, the background is set on the whole item view and does
        // not depend on any type field.
        holder.itemView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        GlideUtils.loadRoundCircleImage(getContext(),itemData.getCoverSo(),imRight);
        holder.setText(R.id.tv_name,itemData.getTitleZh());
        holder.setText(R.id.tv_author,itemData.getAuthor());
        holder.setText(R.id.tv_time,itemData.getDuration());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id goes in as an int, not a string, so the detail activity has to read it
                // with getInt.
                bundle.putInt("id",itemData.getId());
                IntentUtils.getIntents().Intent(getContext(), SurgicalVideoDetailPageActivity.class,bundle);

            }
        });
    }
}
