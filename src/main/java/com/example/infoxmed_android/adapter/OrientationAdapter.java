package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.OrientationBean;

import java.util.List;

/**
 * Search field chips (全部, 标题, 作者…) of the home search; the selected one is highlighted. The
 * host moves the selection and hands the list back with setOrientationData.
 */
public class OrientationAdapter extends RecyclerView.Adapter<OrientationAdapter.ViewHolder> {
    private Context context;
    private List<OrientationBean> list;
    private onListener listener;

    public OrientationAdapter(Context context, List<OrientationBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOrientationData(List<OrientationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrientationBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_title.setTextColor(context.getColor(bean.isSele() ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(bean.isSele() ? R.color.color_ECF2FE : R.color.color_F5F7FB));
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
        void OnListener(int positon);
    }
}
