/*
 * Lists the user's shared creations with a title, a share time and a colored review-state badge
 * taken from getVerify(). Taps are routed by that state: items under review or rejected open a web
 * page for the item id, and approved items open the in-app details screen. setDataBeans swaps the
 * whole list and redraws every row.
 */
package com.example.infoxmed_android.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    private Context context;
    private List<MyCreationBean.DataBean.ListBean> dataBeans;

    public MyCreationAdapter(Context context, List<MyCreationBean.DataBean.ListBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * Replaces the list reference and refreshes all rows. Null is allowed and yields zero items.
     */
    public void setDataBeans(List<MyCreationBean.DataBean.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_creation, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_title.setText(dataBeans.get(position).getTitle());
        // The share time is a fixed label prefix followed by getCreatedTime() formatted by
        // DateUtils with format_sign.
        holder.tv_time.setText("分享时间：" + DateUtils.getDateToMinuteStrings(dataBeans.get(position).getCreatedTime(), DateUtils.format_sign));

        // verify is read once per bind and is also captured by the click listener below, so a tap
        // acts on the state the row was bound with.
        int verify = dataBeans.get(position).getVerify();
        // All three states draw the same white text on the same rounded shape, and only the label
        // and fill color differ. A verify value outside 0 to 2 leaves tv_type as it was.
        switch (verify) {
            case 0://审核中
                holder.tv_type.setText("审核中");
                holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.ffffff));
                // ConvertUtils.dp2px turns the dp sizes into pixels for the current screen density
                // before the background is built.
                holder.tv_type.setBackground(ShapeUtils.createRoundRect(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(100), 0, ContextCompat.getColor(context, R.color.color_3395CE)));
                break;

            case 1://通过
                holder.tv_type.setText("通过");
                holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.ffffff));
                holder.tv_type.setBackground(ShapeUtils.createRoundRect(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(100), 0, ContextCompat.getColor(context, R.color.color_98C8BD)));
                break;

            case 2://未通过
                holder.tv_type.setText("未通过");
                holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.ffffff));
                holder.tv_type.setBackground(ShapeUtils.createRoundRect(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(100), 0, ContextCompat.getColor(context, R.color.color_F57058)));
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // States 0 and 2 share one branch and go to BaseWebViewActivity with a "url" extra
                // ending in the item id. Any unlisted value starts nothing.
                switch (verify) {
                    case 0://审核中
                    case 2://未通过
                        bundle.putString("url", "https://h5.app.example/infoxmedNewH5pages/#/aiResultShare?category=2&id=" + dataBeans.get(position).getId());
                        IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                        break;
                    case 1://通过
                        // The id is passed as a String under "id" for CreationDetailsActivity,
                        // unlike the web branch, which embeds it in the URL.
                        bundle.putString("id", ""+dataBeans.get(position).getId());
                        IntentUtils.getIntents().Intent(context, CreationDetailsActivity.class, bundle);
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return null != dataBeans && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type;
        private TextView tv_title;
        private TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
