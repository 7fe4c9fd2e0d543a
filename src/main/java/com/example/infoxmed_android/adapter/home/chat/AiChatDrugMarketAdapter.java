/*
 * Binds drug-market records into cards that show the name with its approval number, category,
 * dosage form, specification and manufacturer, each with a Chinese label in front. The card border
 * depends on the item's type. Tapping a card opens HomegrownActivity with the record id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.HomegrownActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseDrugMarketBean;

/**
 * 智能对话-药品上市信息
 */
public class AiChatDrugMarketAdapter extends BaseAdapter<WSResponseDrugMarketBean> {

    public AiChatDrugMarketAdapter(Context mContext, int nodeValue, Object type) {
        super(mContext, nodeValue, type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BaseViewHolder viewHolder, WSResponseDrugMarketBean itemData, int position) {
        // The values are concatenated directly, so a null shows as the text "null". For example,
        // name X and number Y render as "X(Y)".
        viewHolder.setText(R.id.tv_name, itemData.getProductName() + "(" + itemData.getApprovalNumber() + ")");
        viewHolder.setText(R.id.tv_type, "类型：" + itemData.getProductCategory());
        viewHolder.setText(R.id.tv_dosage_form, "剂型：" + itemData.getDosageForm());
        viewHolder.setText(R.id.tv_specification, "规格：" + itemData.getSpecification());
        viewHolder.setText(R.id.tv_manufacturer, "生产厂商：" + itemData.getProductionUnit());


        RelativeLayout relativeLayout = viewHolder.itemView.findViewById(R.id.relativeLayout);
        // Type 1 draws a 1 dp gray border. Other types use a 1 px white stroke on a white fill,
        // which looks borderless.
        if (itemData.getType() == 1) {
            relativeLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        } else {
            relativeLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_FFFFFF), 1));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenating it with an empty string, and is
                // sent under the key "id".
                bundle.putString("id", itemData.getId() + "");
                IntentUtils.getIntents().Intent(getContext(), HomegrownActivity.class, bundle);
            }
        });
    }
}
