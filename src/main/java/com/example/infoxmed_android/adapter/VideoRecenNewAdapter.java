package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.FolderListBean;

import java.util.List;

/**
 * Horizontal tabs of the collection folders; the chosen folder is highlighted and a tap reports
 * its name. The first folder starts selected.
 */
public class VideoRecenNewAdapter extends RecyclerView.Adapter<VideoRecenNewAdapter.ViewHolder> {
    private Context context;
    private List<FolderListBean.DataBean> data1;
    private int selectPosition = 0;
    private onListener listener;

    public VideoRecenNewAdapter(Context context, List<FolderListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<FolderListBean.DataBean> data1) {
        this.data1 = data1;
        this.selectPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = data1.get(position).getFolderName();
        holder.tv_title.setText(name);
        boolean selected = position == selectPosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(selected ? R.color.color_ECF2FE : R.color.color_F5F7FB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnListener(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data1 == null ? 0 : data1.size();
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
        void OnListener(String name);
    }
}
