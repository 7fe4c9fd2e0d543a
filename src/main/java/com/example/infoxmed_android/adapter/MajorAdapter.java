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
import com.example.infoxmed_android.bean.MajorBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.List;

/**
 * Majors of the major picker; a search keyword, when given, is highlighted. A tap returns the
 * major name.
 */
public class MajorAdapter extends RecyclerView.Adapter<MajorAdapter.ViewHolder> {
    private Context context;
    private List<MajorBean.DataBean> data1;
    private String keywords;
    private onListener listener;

    public MajorAdapter(Context context, List<MajorBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<MajorBean.DataBean> data1, String keywords) {
        this.data1 = data1;
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String major = data1.get(position).getProfessional();
        if (TextUtils.isEmpty(keywords) || major == null) {
            holder.tv_title.setText(major);
        } else {
            holder.tv_title.setText(SearchHighlightUtile.getHighLightSs(major, keywords));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(major);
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
        void OnListener(String major);
    }
}
