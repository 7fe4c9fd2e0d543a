/*
 * Shows each drug record from the AI chat as a card of Chinese-labelled text lines, covering
 * names, application and product numbers, ingredient, dosage, reference standards, approval dates,
 * applicant and market state. Only the card border varies with the item. No click handler is set,
 * so rows are display-only.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseMedicinesBean;

/**
 * AI ChatBti   药品列表
 */
public class AiChatMedicinesAdapter extends BaseAdapter<WSResponseMedicinesBean> {
    public AiChatMedicinesAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseMedicinesBean itemData, int position) {
        // Each value is concatenated straight after its label. A null getter result therefore
        // appears as the text "null" after the label.
        holder.setText(R.id.tv_title,"商品名："+itemData.getName());
        holder.setText(R.id.tv_sub_title,"商品详情名："+itemData.getSubName());
        holder.setText(R.id.tv_request_numbe,"申请号："+itemData.getApplyNum());
        holder.setText(R.id.tv_application_numbe,"产品号："+itemData.getProNum());
        holder.setText(R.id.tv_application_type,"申请类型："+itemData.getApplyType());
        holder.setText(R.id.tv_ingredients,"活性成分："+itemData.getActiveIngredient());
        holder.setText(R.id.tv_dosage,"剂型/剂量："+itemData.getSpecification());
        holder.setText(R.id.tv_reference_drugs,"参比药物："+itemData.getRld());
        holder.setText(R.id.tv_criteria_bioequivalence,"生物等效参考标准："+itemData.getRs());
        holder.setText(R.id.tv_originally_approved,"申请号原始批准/暂定批准日期："+itemData.getProvisionalApprovalDate());
        holder.setText(R.id.tv_product_number,"产品号批准日期："+itemData.getProNumApproDate());
        holder.setText(R.id.tv_proposer,"申请人："+itemData.getApplicant());
        holder.setText(R.id.tv_market,"市场状态："+itemData.getMarketState());

        // The container is looked up through itemView with the lowercase id linearlayout. The
        // other chat adapters use linearLayout.
        LinearLayout rl = holder.itemView.findViewById(R.id.linearlayout);
        // Type 1 gets a color_EAEAEA border with a width converted from 1dp. Any other type uses
        // white for both colors and a plain width of 1.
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
    }
}
