package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ClinicalCategoryListBean;

import java.util.List;

/**
 * Subjects to subscribe to, as chips; subscribed ones (flag) are highlighted. A tap on an
 * unsubscribed subject reports OnListener with its id, on a subscribed one OnCancelListener.
 */
public class SubscribeSubjectAdapter extends RecyclerView.Adapter<SubscribeSubjectAdapter.ViewHolder> {
    private Context context;
    private List<ClinicalCategoryListBean.DataBean> mData;
    private onListener listener;

    public SubscribeSubjectAdapter(Context context, List<ClinicalCategoryListBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setData(List<ClinicalCategoryListBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClinicalCategoryListBean.DataBean bean = mData.get(position);
        holder.tv_title.setText(bean.getName());
        holder.tv_title.setTextColor(context.getColor(bean.isFlag() ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(bean.isFlag() ? R.color.color_ECF2FE : R.color.color_F5F7FB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (bean.isFlag()) {
                    bean.setFlag(false);
                    listener.OnCancelListener(bean.getId());
                } else {
                    bean.setFlag(true);
                    listener.OnListener(bean.getId());
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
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
        void OnListener(int id);

        void OnCancelListener(int id);
    }
}
