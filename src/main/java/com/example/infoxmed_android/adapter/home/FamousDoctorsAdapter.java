/*
 * Lists doctor entries with title, department and a formatted publish time. Tapping a row opens
 * FamousDoctorsActivity with that entry's title and id in a Bundle. The list is held by reference:
 * setData swaps it, while addData appends into the list currently held.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.FamousDoctorsActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.home.FamousDoctorsBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class FamousDoctorsAdapter extends RecyclerView.Adapter<FamousDoctorsAdapter.ViewHolder> {

    private List<FamousDoctorsBean.DataBean> data;
    private Context mContext;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Fields are read from the bean at the bound position.
        holder.tv_title.setText(data.get(position).getTitle());
        holder.tv_ks.setText(data.get(position).getEjks());
        holder.tv_time.setText(DateUtils.formatCommunityTime(data.get(position).getPublishTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and id travel as Bundle strings; the id is turned into text by
                // concatenation.
                Bundle bundle  = new Bundle();
                bundle.putString("title",data.get(position).getTitle());
                bundle.putString("id",data.get(position).getId()+"");
                IntentUtils.getIntents().Intent(mContext, FamousDoctorsActivity.class,bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so the adapter can be built before data arrives.
        if (data==null||data.isEmpty()){
            return 0;
        }
        return data.size();
    }

    public FamousDoctorsAdapter(List<FamousDoctorsBean.DataBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        BaseTextView tv_title;
        TextView tv_ks,tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ks = itemView.findViewById(R.id.tv_ks);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Replaces the held list with the caller's list object and redraws every row.
     */
    public void setData(List<FamousDoctorsBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so a non-null list must already be set through the
     * constructor or setData.
     */
    public void addData(List<FamousDoctorsBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_famous_doctors, parent, false);
        return new ViewHolder(view);
    }
}
