package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.JobTitleBean;

import java.util.List;

/**
 * First level of the title picker: the title categories. The tapped row is highlighted and its
 * position reported, so the host can show that category's titles.
 */
public class FristDoctorTitleAdapter extends RecyclerView.Adapter<FristDoctorTitleAdapter.ViewHolder> {
    private Context context;
    private List<JobTitleBean.DataBean> data;
    private int selectPosition = 0;
    private onListener listener;

    public FristDoctorTitleAdapter(Context context, List<JobTitleBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(data.get(position).getFirst_category());
        boolean selected = position == selectPosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.itemView.setBackgroundColor(context.getColor(selected ? R.color.color_FFFFFF : R.color.color_F5F7FB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnListener(selectPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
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
        void OnListener(int pos);
    }
}
