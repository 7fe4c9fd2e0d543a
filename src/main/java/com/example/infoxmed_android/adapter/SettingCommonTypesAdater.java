package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AllPublishTypesBean;

import java.util.List;

/**
 * Publication types as chips in the common-types setting; selected ones are highlighted. A tap
 * reports the position and the host toggles the selection.
 */
public class SettingCommonTypesAdater extends RecyclerView.Adapter<SettingCommonTypesAdater.ViewHolder> {
    private Context context;
    private List<AllPublishTypesBean.DataBean> mData1;
    private onListener listener;

    public SettingCommonTypesAdater(Context context, List<AllPublishTypesBean.DataBean> mData1) {
        this.context = context;
        this.mData1 = mData1;
    }

    public void setmData1(List<AllPublishTypesBean.DataBean> mData1) {
        this.mData1 = mData1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllPublishTypesBean.DataBean bean = mData1.get(position);
        holder.tv_title.setText(bean.getTypeCn());
        holder.tv_title.setTextColor(context.getColor(bean.isSelect() ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(bean.isSelect() ? R.color.color_ECF2FE : R.color.color_F5F7FB));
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
        void OnListener(int postion);
    }
}
