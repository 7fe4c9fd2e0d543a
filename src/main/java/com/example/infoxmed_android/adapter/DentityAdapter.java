package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MyFunctionBean;

import java.util.List;

/**
 * Identity grid of the certification page. The item whose route is 1 is the chosen one and shows
 * its selected icon; the host changes route and refreshes after a tap.
 */
public class DentityAdapter extends RecyclerView.Adapter<DentityAdapter.ViewHolder> {
    private Context context;
    private List<MyFunctionBean> list;
    private onListener listener;

    public DentityAdapter(Context context, List<MyFunctionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_identity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyFunctionBean bean = list.get(position);
        boolean selected = bean.getRoute() == 1;
        holder.iv_icon.setImageDrawable(selected ? bean.getSelectDrawable() : bean.getNoSelectDrawable());
        holder.tv_title.setText(bean.getName());
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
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
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int index);
    }
}
