/*
 * Fills one card of a local-fund search result list from a DfjjSearchBean.DataBean, and opens
 * LocalFundDetailsActivity when the card is tapped. The base adapter calls bind for each row. Each
 * text view gets a fixed Chinese label prefix, and the optional fields show a placeholder instead
 * of a value when they are empty.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LocalFundDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.DfjjSearchBean;

public class LocalFundListAdapter extends BaseAdapter<DfjjSearchBean.DataBean> {
    public LocalFundListAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, DfjjSearchBean.DataBean itemData, int position) {
        // The card background is rebuilt on every bind as an 8 dp rounded rectangle with a white
        // fill and a 1 dp color_EAEAEA border.
        viewHolder.itemView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        viewHolder.setText(R.id.tv_title, itemData.getTitle());
        // Code, leader, province and subject all follow this pattern. StringUtils.isEmpty covers
        // both null and empty text, and either case shows the 暂无 placeholder after the label.
        if (!StringUtils.isEmpty(itemData.getProjectCode())) {
            viewHolder.setText(R.id.tv_project_number, "项目批准号：" + itemData.getProjectCode());
        } else {
            viewHolder.setText(R.id.tv_project_number, "项目批准号：暂无");
        }

        viewHolder.setText(R.id.tv_year_approval, "批准年份：" + itemData.getApproveYear() + "年");

        if (!StringUtils.isEmpty(itemData.getLeader())) {
            viewHolder.setText(R.id.tv_in_charge, "负责人：" + itemData.getLeader());
        } else {
            viewHolder.setText(R.id.tv_in_charge, "负责人：暂无");
        }


        // The amount is a string, so the literal "0" is treated like a missing value. Any other
        // text, for example "30", shows as 资助金额：30万.
        if (StringUtils.isEmpty(itemData.getAmount()) || "0".equals(itemData.getAmount())) {
            viewHolder.setText(R.id.tv_amount_funding, "资助金额：暂无");
        } else {
            viewHolder.setText(R.id.tv_amount_funding, "资助金额：" + itemData.getAmount() + "万");
        }
        if (!StringUtils.isEmpty(itemData.getProvince())) {
            viewHolder.setText(R.id.tv_provinces, "申报省市：" + itemData.getProvince());
        } else {
            viewHolder.setText(R.id.tv_provinces, "申报省市：暂无");
        }
        if (!StringUtils.isEmpty(itemData.getSubject())) {
            viewHolder.setText(R.id.tv_subject_classification, "学科分类：" + itemData.getSubject());
        } else {
            viewHolder.setText(R.id.tv_subject_classification, "学科分类：暂无");
        }
        viewHolder.setText(R.id.tv_reporting_unit, "依托单位：" + itemData.getUnit());
        viewHolder.setText(R.id.tv_project_type, "项目类型：" + itemData.getProjectType());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole bean travels under the key "data", and the details screen must read it
                // back from there. putSerializable only compiles because DataBean is Serializable.
                bundle.putSerializable("data", itemData);
                IntentUtils.getIntents().Intent(getContext(), LocalFundDetailsActivity.class, bundle);
            }
        });
    }
}
