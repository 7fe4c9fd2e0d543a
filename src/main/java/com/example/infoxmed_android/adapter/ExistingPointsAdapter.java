/*
 * Shows the user's points records, each with a name, a formatted time and the score prefixed with
 * "+". The list passed in is kept by reference, and setData1 appends each further page to it
 * before redrawing.
 */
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
import com.example.infoxmed_android.bean.ExchangeListBean;
import com.example.infoxmed_android.util.DateUtils;

import java.util.List;

/**
 * Points record of the user: what earned the points, when, and how many (shown as "+n"). Later
 * pages are appended with setData1.
 */
public class ExistingPointsAdapter extends RecyclerView.Adapter<ExistingPointsAdapter.ViewHolder> {
    private Context context;
    private List<ExchangeListBean.DataBean> data1;

    public ExistingPointsAdapter(Context context, List<ExchangeListBean.DataBean> data1) {
        this.context = context;
        // No copy is made, so pages appended by setData1 also land in the caller's list.
        this.data1 = data1;
    }

    /**
     * Appends a further page.
     */
    public void setData1(List<ExchangeListBean.DataBean> data) {
        // A null page adds nothing but still redraws.
        if (data != null) {
            data1.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchang_record_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExchangeListBean.DataBean bean = data1.get(position);
        // The shared record layout's icon is hidden for every points row.
        holder.iv_id.setVisibility(View.GONE);
        holder.tv_title.setText(bean.getName());
        holder.tv_time.setText(DateUtils.getExistingPoints(bean.getCreatedTime()));
        // A score of 5 is shown as "+5".
        holder.tv_number.setText("+" + bean.getScore());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data1 == null ? 0 : data1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_id;
        TextView tv_title, tv_time, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_id = itemView.findViewById(R.id.iv_id);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
