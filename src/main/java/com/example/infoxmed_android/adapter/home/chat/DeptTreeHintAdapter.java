package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.expert_insight.ChildrenHintBean;

import java.util.List;

/**
 * Chips of the department filter currently applied to the expert list. A tap on a chip reports
 * it, and the host reopens the filter.
 */
public class DeptTreeHintAdapter extends RecyclerView.Adapter<DeptTreeHintAdapter.ViewHolder> {
    private List<ChildrenHintBean> childrenHintBeans;
    private Context context;
    private onListener listener;

    public DeptTreeHintAdapter(List<ChildrenHintBean> childrenHintBeans, Context context) {
        this.childrenHintBeans = childrenHintBeans;
        this.context = context;
    }

    public void setChildrenHintBeans(List<ChildrenHintBean> childrenHintBeans) {
        this.childrenHintBeans = childrenHintBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(childrenHintBeans.get(position).getName());
        holder.tv_title.setTextColor(context.getColor(R.color.color_286BE7));
        holder.tv_title.setBackgroundColor(context.getColor(R.color.color_ECF2FE));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return childrenHintBeans == null ? 0 : childrenHintBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int Position);
    }
}
