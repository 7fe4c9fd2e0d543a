package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DepartmentBean;

import java.util.List;

/**
 * Left column of the department picker: the first-level departments. The host marks the tapped
 * group with setOnclick and shows its departments on the right.
 */
public class DepartmentsAdapter extends RecyclerView.Adapter<DepartmentsAdapter.ViewHolder> {
    private Context context;
    private List<DepartmentBean> departmentBeans;
    private int selectPosition = 0;
    private onListener listener;

    public DepartmentsAdapter(Context context, List<DepartmentBean> departmentBeans) {
        this.context = context;
        this.departmentBeans = departmentBeans;
    }

    public void setOnclick(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(departmentBeans.get(position).getTitle());
        boolean selected = position == selectPosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.itemView.setBackgroundColor(context.getColor(selected ? R.color.color_FFFFFF : R.color.color_F5F7FB));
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
        return departmentBeans == null ? 0 : departmentBeans.size();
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
        void OnListener(int position);
    }
}
