package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.HomeTrainingAssessmentBean;

import java.util.List;

/**
 * First-level exam menu of the standardized training (规培) question bank. A tap reports the
 * entry, whose children the host then shows as tabs.
 */
public class OneLevelTrainingAdapter extends RecyclerView.Adapter<OneLevelTrainingAdapter.ViewHolder> {
    private Context context;
    private List<HomeTrainingAssessmentBean.DataDTO> mData1;
    private onListener listener;

    public OneLevelTrainingAdapter(Context context, List<HomeTrainingAssessmentBean.DataDTO> mData1) {
        this.context = context;
        this.mData1 = mData1;
    }

    public void setmData1(List<HomeTrainingAssessmentBean.DataDTO> mData1) {
        this.mData1 = mData1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeTrainingAssessmentBean.DataDTO dataDTO = mData1.get(position);
        holder.tv_title.setText(dataDTO.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(dataDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData1 == null ? 0 : mData1.size();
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
        void OnListener(HomeTrainingAssessmentBean.DataDTO dataDTO);
    }
}
