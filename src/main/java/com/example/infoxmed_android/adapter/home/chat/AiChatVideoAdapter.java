/*
 * Binds a video item from the AI chat: a rounded cover, the title, subtitle and author, and a
 * duration suffixed with 分钟. The card always has the grey border. A tap opens
 * VideoPlaybackActivity with the video id passed as a string, unless NoDoubleClick.check(500)
 * stops it.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.VideoPlaybackActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseVideoBean;

/**
 * AI ChatBti  视频列表
 */
public class AiChatVideoAdapter extends BaseAdapter<WSResponseVideoBean> {

    public AiChatVideoAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseVideoBean itemData, int position) {
        ImageView imRight = (ImageView) holder.getView(R.id.iv_id);
        // Only a null getVideoPic() falls back to getFilePic(). An empty string is still passed to
        // GlideUtils.
        if (itemData.getVideoPic() != null){
            GlideUtils.loadRoundCircleImage(getContext(),itemData.getVideoPic(),imRight);
        }else {
            GlideUtils.loadRoundCircleImage(getContext(),itemData.getFilePic(),imRight);
        }
        holder.setText(R.id.tv_name,itemData.getTitle());
        holder.setText(R.id.tv_sub_name,itemData.getSubTitle());
        holder.setText(R.id.tv_author,itemData.getAuthor());
        // The duration is concatenated as is; for example, 45 becomes "45分钟".
        holder.setText(R.id.tv_time,itemData.getVideoDuration() + "分钟");

        RelativeLayout rl = holder.itemView.findViewById(R.id.relativeLayout);
        rl.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from NoDoubleClick.check(500) ends the handler before any bundle
                // or Intent is built.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The id is converted to a string before it goes into the bundle, so the receiving
                // side reads it with getString.
                bundle.putString("id",String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(getContext(), VideoPlaybackActivity.class,bundle);
            }
        });
    }
}
