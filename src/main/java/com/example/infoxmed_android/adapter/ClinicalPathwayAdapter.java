/*
 * Shows clinical-pathway items as title and department rows, and a tap opens
 * ClinicalPathwayHomeDetailsActivity with the item's id. The adapter owns a private copy of the
 * list, which setContent replaces and addData1 extends. Each change redraws the whole list.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ClinicalPathwayHomeDetailsActivity;
import com.example.infoxmed_android.bean.ResearchProgressListBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Clinical pathway / research progress list: title and department. A tap opens the pathway's
 * details.
 */
public class ClinicalPathwayAdapter extends RecyclerView.Adapter<ClinicalPathwayAdapter.ViewHolder> {
    private Context context;
    private List<ResearchProgressListBean.DataBean> data1;

    public ClinicalPathwayAdapter(Context context, List<ResearchProgressListBean.DataBean> data1) {
        this.context = context;
        // Copying means later changes to the caller's list do not reach the adapter. A null
        // argument becomes an empty list.
        this.data1 = data1 == null ? new ArrayList<>() : new ArrayList<>(data1);
    }

    /**
     * Replaces the list with the first page.
     */
    public void setContent(List<ResearchProgressListBean.DataBean> data) {
        // Clearing first makes setContent a full replacement. A null page leaves the list empty.
        data1.clear();
        if (data != null) {
            data1.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addData1(List<ResearchProgressListBean.DataBean> data) {
        // A null page adds nothing, but the list is still redrawn.
        if (data != null) {
            data1.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clinical_pathway_department, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured by the click listener below, so a tap opens the item bound at this
        // time.
        ResearchProgressListBean.DataBean bean = data1.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_sub_title.setText(bean.getDepartment());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is passed as a string under CLINICAL_PATHWAY_ID; an id of 42 becomes
                // "42".
                bundle.putString(ClinicalPathwayHomeDetailsActivity.CLINICAL_PATHWAY_ID, String.valueOf(bean.getId()));
                IntentUtils.getIntents().Intent(context, ClinicalPathwayHomeDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }
    }
}
