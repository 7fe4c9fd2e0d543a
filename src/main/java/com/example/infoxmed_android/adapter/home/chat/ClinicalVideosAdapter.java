/*
 * Binds clinical video cards through the project's base adapter. Each card has a rounded cover
 * image, a Chinese title, an original title, an mm:ss duration and a border that depends on the
 * item type. Tapping a card opens the video play activity with the item's id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChatClinicalVideosPlayActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;

public class ClinicalVideosAdapter extends BaseAdapter<WSResponseClinicalVideosBean> {
    public ClinicalVideosAdapter(Context context, int itemLayoutRes, @Nullable Object strongRef) {
        super(context, itemLayoutRes, strongRef);
    }

    @Override
    public void bind(@NonNull BaseViewHolder holder, WSResponseClinicalVideosBean item, int position) {
        //封面
        ImageView ivId = (ImageView) holder.getView(R.id.iv_id);
        GlideUtils.loadRoundCircleImage(getContext(), item.getCoverQiniuUrl(), ivId);

        //视频标题
        holder.setText(R.id.tv_name, item.getTitleZh());
        //视频副标题
        holder.setText(R.id.tv_sub_name, item.getTitleOriginal());

        // getVedioLength must hold a whole number of seconds as a decimal string. Integer.parseInt
        // throws NumberFormatException for anything else, including null.
        int totalSeconds = Integer.parseInt(item.getVedioLength());
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        // For example, 125 seconds gives 2 minutes and 5 seconds, shown as 02:05. %02d sets only a
        // minimum width, so 6000 seconds shows as 100:00.
        String formatted = String.format("%02d:%02d", minutes, seconds);
        //视频时长
        holder.setText(R.id.tv_time, formatted);

        // Type 1 gets a light-grey 1dp border. Every other type gets a white border, which matches
        // the white fill and so does not show.
        if (item.getType() == 1) {
            holder.itemView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        } else {
            holder.itemView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(1)));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only the integer id is passed, in the bundle under the key "id".
                bundle.putInt("id", item.getId());
                IntentUtils.getIntents().Intent(getContext(), AiChatClinicalVideosPlayActivity.class, bundle);
            }
        });
    }
}
