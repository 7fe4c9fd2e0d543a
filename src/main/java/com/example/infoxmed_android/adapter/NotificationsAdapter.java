/*
 * Plain RecyclerView adapter for announcements. onCreateViewHolder inflates notice_item, the
 * ViewHolder looks up its four views once, and onBindViewHolder copies the title and content of
 * the bean at that position into them. The constructor keeps the caller's list reference, so later
 * changes to it show only after the adapter is notified.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.NotificationsBean;

import java.util.List;

/**
 * Announcements of the question bank home (notice_item rows): title and text.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private Context context;
    private List<NotificationsBean.DataBean> data;

    public NotificationsAdapter(Context context, List<NotificationsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.notice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationsBean.DataBean bean = data.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSubTitle.setText(bean.getContent());
        // notice_item's image and "see" views are unused here, so both are hidden on every bind
        // and a recycled row never leaves them visible.
        holder.ivImg.setVisibility(View.GONE);
        holder.tvSeeView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle, tvSubTitle, tvSeeView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvSeeView = itemView.findViewById(R.id.tv_see_view);
        }
    }
}
