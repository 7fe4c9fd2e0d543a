package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.TopicsBean;

import java.util.List;

/**
 * Second-level topics inside one first-level topic card, in Chinese or English as the card is.
 */
public class TopicsSecondAdapter extends RecyclerView.Adapter<TopicsSecondAdapter.ViewHolder> {
    private Context context;
    private boolean isZh;
    private List<TopicsBean.DataBean.ListBean> list;

    public TopicsSecondAdapter(Context context, boolean isZh, List<TopicsBean.DataBean.ListBean> list) {
        this.context = context;
        this.isZh = isZh;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicsBean.DataBean.ListBean bean = list.get(position);
        // Same convention as the first level: isZh shows the Chinese name.
        String name = isZh ? bean.getSecondCategoryZh() : bean.getSecondCategory();
        holder.tv_title.setText(name);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
