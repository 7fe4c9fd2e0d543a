/*
 * Lists international conferences, one card per entry, with title, Chinese title, time and an
 * optional location. The endWill field decides where a tap leads: 0 opens IMCListActivity with id,
 * title and sub_title, and 1 opens ConferencePreviewDetailsActivity with the id alone. Only the
 * two-argument setData1 changes endWill. Every data change calls notifyDataSetChanged. clearData
 * drops the list, so the adapter then shows zero rows.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.conference.ConferencePreviewDetailsActivity;
import com.example.infoxmed_android.activity.home.conference.IMCListActivity;
import com.example.infoxmed_android.bean.home.ai.MettingByTypeListBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

/**
 * 国际会议 列表样式2
 */
public class InternationalMedicalConferenceIIAdapter extends RecyclerView.Adapter<InternationalMedicalConferenceIIAdapter.ViewHolder> {

    private Context context;
    private List<MettingByTypeListBean.DataBean> data1;
    private onListener listener;
    /**
     * Defaults to 0, so cards open IMCListActivity until a caller passes 1. The one-argument
     * setData1 leaves the earlier value in place.
     */
    private int endWill = 0;


    public InternationalMedicalConferenceIIAdapter(Context context, List<MettingByTypeListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<MettingByTypeListBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    public void setData1(List<MettingByTypeListBean.DataBean> data1, int endWill) {
        this.data1 = data1;
        this.endWill = endWill;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which must not be null. After clearData the list is null, and
     * this call throws NullPointerException.
     */
    public void addData1(List<MettingByTypeListBean.DataBean> data1) {
        this.data1.addAll(data1);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Nulling the reference leaves the caller's list itself untouched; getItemCount then
        // returns 0.
        this.data1 = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InternationalMedicalConferenceIIAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_international_medical_conference_ii_layout, parent, false);
        return new InternationalMedicalConferenceIIAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull InternationalMedicalConferenceIIAdapter.ViewHolder holder, final int position) {
        holder.mTvTitle.setText(data1.get(position).getTitle());
        holder.mTvSubTitle.setText(data1.get(position).getTitleZh());
        // The labels "时间：" and, below, "地点：" are added here by string concatenation in front of
        // the raw values.
        holder.mTvTime.setText("时间：" + data1.get(position).getMeetingTime());

        // The location view is hidden when empty and made visible otherwise. Both branches are
        // needed because a recycled view keeps whatever visibility it had before.
        if (StringUtils.isEmpty(data1.get(position).getMeetingLoc())) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText("地点：" + data1.get(position).getMeetingLoc());
        }

        // Both backgrounds come from ShapeUtils.createRoundRect, with sizes converted from dp to
        // pixels by ConvertUtils.dp2px. linear gets 16dp for the first two size arguments, 0 for
        // the next two, and color_264485FC to color_0F44B5FC in LEFT_RIGHT orientation. linear1
        // gets 16dp for all four size arguments and color_FFFFFF for both colors.
        holder.linear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16),
                0, 0, ContextCompat.getColor(context, R.color.color_264485FC),
                ContextCompat.getColor(context, R.color.color_0F44B5FC),
                GradientDrawable.Orientation.LEFT_RIGHT));

        holder.linear1.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16),
                ConvertUtils.dp2px(16), ConvertUtils.dp2px(16), ContextCompat.getColor(context, R.color.color_FFFFFF),
                ContextCompat.getColor(context, R.color.color_FFFFFF),
                GradientDrawable.Orientation.LEFT_RIGHT));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // endWill is read when the card is tapped, not when it is bound. A later setData1
                // with a new value therefore changes where already-bound cards lead. Values other
                // than 0 and 1 match no case, and the tap does nothing.
                switch (endWill) {
                    case 0://即将召开的会议
                        Bundle bundle2 = new Bundle();
                        // The id is sent as a string built by concatenation, together with the
                        // English title and the Chinese title as sub_title.
                        bundle2.putString("id", data1.get(position).getId() + "");
                        bundle2.putString("title", data1.get(position).getTitle());
                        bundle2.putString("sub_title", data1.get(position).getTitleZh());
                        IntentUtils.getIntents().Intent(context, IMCListActivity.class, bundle2);
                        break;
                    case 1://已结束的会议
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data1.get(position).getId() + "");
                        IntentUtils.getIntents().Intent(context, ConferencePreviewDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (data1 != null && !data1.isEmpty()) {
            return data1.size();
        }
        return 0;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle, mTvSubTitle, mTvTime, mTvLocation;
        LinearLayout linear, linear1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            linear1 = itemView.findViewById(R.id.linear1);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
}
