/*
 * Shows clinical-pathway department entries, each as a title and a year, using one row layout for
 * every view type.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;

public class ClinicalPathwayDepartmentAdapter extends BaseQuickAdapter<PharmacopoeiaSubItemBean, QuickViewHolder> {
    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_clinical_pathway_department, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PharmacopoeiaSubItemBean pharmacopoeiaSubItemBean) {
        holder.setText(R.id.tv_title, pharmacopoeiaSubItemBean.getTitle());
        // The year is joined with "年" as text, so a year value N displays as "N年".
        holder.setText(R.id.tv_sub_title, pharmacopoeiaSubItemBean.getYear() + "年");
    }
}
