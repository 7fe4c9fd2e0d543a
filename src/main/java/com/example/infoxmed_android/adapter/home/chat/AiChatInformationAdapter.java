/*
 * Binds each information item from the AI chat into a list row. The row shows the title, the view
 * count, a publish time that is trimmed and formatted by DateUtils, and a rounded cover loaded
 * through GlideUtils. The card border depends on the item's type field. Tapping the row opens
 * ConsultingDetailsActivity with the id stored as a string in the bundle, then calls
 * DotUtile.requestRetrofit with the literal "2", the item id and the user id from SpzUtils.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ConsultingDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.home.ai.WSResponseInformationBean;

/**
 * AI ChatBti 资讯列表
 */
public class AiChatInformationAdapter extends BaseAdapter<WSResponseInformationBean> {


    public AiChatInformationAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseInformationBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getTitle());
        holder.setText(R.id.tv_reading, "阅读量：" + itemData.getViewcount());
        String formattedTime = String.valueOf(itemData.getPublishDate());
        // Only values longer than three characters are trimmed and formatted. Shorter ones leave
        // tv_time untouched by this bind.
        if (formattedTime != null && formattedTime.length() > 3) {
            // 去掉毫秒部分后格式化
            formattedTime = formattedTime.substring(0, formattedTime.length() - 3);
            formattedTime = DateUtils.times2(formattedTime);
            holder.setText(R.id.tv_time, formattedTime);
        }
        GlideUtils.loadRoundCircleImage(getContext(),itemData.getCover(), (ImageView) holder.getView(R.id.iv_id));
        RelativeLayout rl = holder.itemView.findViewById(R.id.relativeLayout);
        // Type 1 passes color_EAEAEA and a width converted from 1dp. Any other type passes white
        // for both colors and a plain 1, so the two colors match.
        if (itemData.getType() == 1){
            rl.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_EAEAEA),
                    ConvertUtils.dp2px(1)));
        }else {
            rl.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_FFFFFF),
                    1));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id is stored as a string, so the receiving screen has to read it with
                // getString; getInt would return the default.
                bundle.putString("id", String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(getContext(), ConsultingDetailsActivity.class,bundle);
                DotUtile.requestRetrofit("2", itemData.getId(), SpzUtils.getStringsUserId());
            }
        });

    }
}
