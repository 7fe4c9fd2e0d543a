package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SwitchAgentBean;
import com.example.infoxmed_android.callback.SwitchAgentCallback;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the available agents, drawing the selected one with blue text on a light rounded
 * background and the others with dark text on white. A tap passes the row position to
 * SwitchAgentCallback, and getDataList exposes the same list so the host can change the select
 * flags and refresh.
 */
public class SwitchAgentAdapter extends RecyclerView.Adapter<SwitchAgentAdapter.SwitchAgentViewHolder> {
    private Context mContext;
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private ArrayList<SwitchAgentBean> agentList;
    private SwitchAgentCallback mSwitchAgentCallback;

    public SwitchAgentAdapter(Context mContext, ArrayList<SwitchAgentBean> agentList, SwitchAgentCallback switchAgentCallback) {
        this.mContext = mContext;
        this.agentList = agentList;
        this.mSwitchAgentCallback = switchAgentCallback;
    }

    @NonNull
    @Override
    public SwitchAgentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchAgentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_agent_pop_item_layout, parent, false));

    }

    @Override
    public int getItemCount() {
        return agentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchAgentViewHolder holder, int position) {

        holder.tv_item.setText(agentList.get(position).getName());
        // Both branches set the text colour and the 6 dp rounded background. Because of this, a
        // recycled holder never keeps the highlight from a row it showed before.
        if (agentList.get(position).isSelect()) {
            holder.tv_item.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
            holder.tv_item.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6f), ContextCompat.getColor(mContext, R.color.color_bg_EEF5FF)));

        } else {
            holder.tv_item.setTextColor(ContextCompat.getColor(mContext, R.color.color_121826));
            holder.tv_item.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6f), ContextCompat.getColor(mContext, R.color.color_FFFFFF)));
        }
        holder.itemView.setOnClickListener(v -> {
            // Only reports the position. This adapter does not change any select flag or redraw on
            // its own.
            mSwitchAgentCallback.switchAgent(position);
        });

    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect what the next
     * bind shows.
     */
    public List<SwitchAgentBean> getDataList() {
        return agentList;
    }

    public static class SwitchAgentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;
        LinearLayout linearLayout;

        public SwitchAgentViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_item);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }

}
