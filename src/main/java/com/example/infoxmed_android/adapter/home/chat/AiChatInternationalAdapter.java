/*
 * Fills an international conference row from the AI chat with the English and Chinese titles, the
 * host, the address, a type label and a time range built by DateUtils.getDateToMinuteStrings. The
 * card border follows a separate numeric type field. A tap opens BaseWebViewActivity with the
 * conference link under the "url" key.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;

public class AiChatInternationalAdapter extends BaseAdapter<WSResponseInternationalConferenceBean> {
    public AiChatInternationalAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseInternationalConferenceBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getTitle());
        holder.setText(R.id.tv_ch_tilte,itemData.getTitleCn());
        holder.setText(R.id.tv_organizer,"主办方："+itemData.getHost());
        holder.setText(R.id.tv_location,"地点："+itemData.getAddress());
        // The label shows getType(), while the border below is chosen by getTypes(). These are two
        // separate fields of the bean.
        holder.setText(R.id.tv_source,"类型："+itemData.getType());
        long startDay = itemData.getStartDate();
        long endDay = itemData.getEndDate();
        String startDays = "时间："+DateUtils.getDateToMinuteStrings(startDay);
        // The start-only text is set first and replaced when an end date exists. An end value of 0
        // counts as no end, so the row reads just "时间：<start>"; any other value gives "时间：<start>
        // to <end>".
        holder.setText(R.id.tv_time,startDays);
        if (endDay !=0){
            holder.setText(R.id.tv_time,startDays+" to "+DateUtils.getDateToMinuteStrings(endDay));
        }

        LinearLayout rl = holder.itemView.findViewById(R.id.linearLayout);
        // A getTypes() value of 1 draws the color_EAEAEA border with a width converted from 1dp.
        // Other values use white for both colors with a plain width of 1.
        if (itemData.getTypes() == 1){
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
                bundle.putString("url",itemData.getLink());
                IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class,bundle);
            }
        });

    }
}
