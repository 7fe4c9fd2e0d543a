package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.InformationBean;

import java.util.List;

/**
 * Rows of the certification form (姓名, 医院, 科室, 职称…): the title, then the value or, while empty,
 * its hint. A tap reports the row so the host opens the matching picker.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    private Context context;
    private List<InformationBean> informationBeans;
    private onListener listener;

    public InformationAdapter(Context context, List<InformationBean> informationBeans) {
        this.context = context;
        this.informationBeans = informationBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InformationBean bean = informationBeans.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setVisibility(View.VISIBLE);
        // The hospital row shows the picked hospital name once there is one.
        String content = !TextUtils.isEmpty(bean.getShowHospital()) ? bean.getShowHospital() : bean.getContent();
        if (TextUtils.isEmpty(content)) {
            holder.tv_content.setText(bean.getHint());
            holder.tv_content.setTextColor(context.getColor(R.color.color_999999));
        } else {
            holder.tv_content.setText(content);
            holder.tv_content.setTextColor(context.getColor(R.color.color_121826));
        }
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
        return informationBeans == null ? 0 : informationBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int index);
    }
}
