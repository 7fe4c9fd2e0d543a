/*
 * Binds each expert entry: the avatar URL through setImageUrl, then name, job title and hospital.
 * The showHospital flag is set at construction and applies to every row alike.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.expert_insight.SpecialListBean;

/**
 * Experts of the expert-insight list: avatar, name, hospital and title. showHospital false hides
 * the hospital line.
 */
public class ExpertInsighDemAdapter extends BaseAdapter<SpecialListBean.DataBean.ListBean> {
    private final boolean showHospital;

    public ExpertInsighDemAdapter(Context context, int itemLayoutRes, Object type, boolean showHospital) {
        super(context, itemLayoutRes, type);
        this.showHospital = showHospital;
    }

    @Override
    public void bind(BaseViewHolder holder, SpecialListBean.DataBean.ListBean itemData, int position) {
        holder.setImageUrl(R.id.iv_head, itemData.getAvatar());
        holder.setText(R.id.tv_title, itemData.getName());
        holder.setText(R.id.tv_sub_title, itemData.getJobTitle());
        holder.setText(R.id.tv_hospital, itemData.getHospital());
        // The hospital text is filled on every bind whatever the flag is; the flag only switches
        // the visibility of tv_hospital.
        holder.setVisibility(R.id.tv_hospital, showHospital);
    }
}
