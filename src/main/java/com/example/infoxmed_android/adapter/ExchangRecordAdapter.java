/*
 * Shows exchange records in a RecyclerView, one ExchangRecordBean.DataBean per row: the product
 * image loaded round through GlideUtils, the product name, the creation time converted by
 * DateUtils.getExistingPoints, and the spent score with a leading minus sign. The caller's list is
 * kept as is, so the caller must notify the adapter after changing it.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ExchangRecordBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

public class ExchangRecordAdapter extends RecyclerView.Adapter<ExchangRecordAdapter.ViewHolder> {


    private Context context;
    private List<ExchangRecordBean.DataBean> data1;

    public ExchangRecordAdapter(Context context, List<ExchangRecordBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied and RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchang_record_child, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtils.loadRoundCircleImage(context, data1.get(position).getProductImg(), holder.iv_id);
        holder.tv_title.setText(data1.get(position).getProductName());
        holder.tv_time.setText(DateUtils.getExistingPoints(data1.get(position).getCreatedTime()));
        // The score always reads as a deduction; for example, an expend score of 30 displays as
        // -30.
        holder.tv_number.setText("-" + data1.get(position).getExpendScore());
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_id;
        TextView tv_title;
        TextView tv_time;
        TextView tv_number;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_id = itemView.findViewById(R.id.iv_id);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }

}
