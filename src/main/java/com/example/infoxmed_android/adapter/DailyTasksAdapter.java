package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MovablePosterBean;

import java.util.List;

/**
 * Points tasks of the activity page (daily, promotion, novice). An unfinished task shows "去完成";
 * a tap on it reports the row and the page the task jumps to. type 1 (novice tasks) are one-off, so
 * a finished one reads "已领取" instead of "已完成".
 */
public class DailyTasksAdapter extends RecyclerView.Adapter<DailyTasksAdapter.ViewHolder> {
    private Context context;
    private List<MovablePosterBean> list;
    private int type;
    private onListener listener;

    public DailyTasksAdapter(Context context, List<MovablePosterBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_daily_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MovablePosterBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_points.setText("+" + bean.getNum() + "积分");
        // A status of 1 means the task is done today (or ever, for novice tasks).
        boolean done = bean.getStatus() == 1;
        if (done) {
            holder.tv_go.setText(type == 1 ? "已领取" : "已完成");
            holder.tv_go.setBackgroundColor(context.getColor(R.color.color_999999));
            holder.tv_go.setOnClickListener(null);
        } else {
            holder.tv_go.setText("去完成");
            holder.tv_go.setBackgroundColor(context.getColor(R.color.color_286BE7));
            holder.tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnListener(holder.getAdapterPosition(), bean.getSkipType());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_points, tv_go;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_go = itemView.findViewById(R.id.tv_go);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos, String SkipType);
    }
}
