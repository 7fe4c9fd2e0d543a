/*
 * Shows the steps of a progress list, each with a title and a spinner or completion mark. Each
 * bind works out the row's state from three inputs: the step's own completed flag, whether it is
 * the first uncompleted step in the list, and whether the message's bottom hint equals the
 * termination marker. Completed rows show the mark and their subheading. The first uncompleted row
 * spins, or stays still if the conversation ended, and also shows its subheading. Later rows show
 * a still arc with no description.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import java.util.ArrayList;

public class BlankSpotLoadContentAdapter extends RecyclerView.Adapter<BlankSpotLoadContentHolder> {
    private ArrayList<WSResponseBlankSpotLoadBean.ProgressBean> list;
    private ChartMessageBean messageBean;
    private int currentAnimatingIndex = -1;

    public BlankSpotLoadContentAdapter(ArrayList<WSResponseBlankSpotLoadBean.ProgressBean> progress, ChartMessageBean mMessage) {
        list = progress;
        this.messageBean = mMessage;
    }

    @Override
    public BlankSpotLoadContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blank_spot_load_content_item, parent, false);
        return new BlankSpotLoadContentHolder(view);
    }

    @Override
    public void onBindViewHolder(BlankSpotLoadContentHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getMainHeading());
        boolean completed = list.get(position).isCompleted();
        // The whole list is scanned again for each bound row; e.g. completed flags [true, true,
        // false, false] make only row 2 current.
        boolean isCurrent = (position == getFirstUncompletedIndex());
        // The stop state comes from an exact match of the message's hint against this literal
        // marker.
        boolean isEnd = "[对话终止]".equals(messageBean.getWorkFlowBottomHint());

        if (completed) {
            // 已完成项管理
            holder.rotatingArcView.stopAnimation();
            holder.rotatingArcView.setVisibility(View.GONE);
            holder.iv_load_complete.setVisibility(View.VISIBLE);
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(list.get(position).getSubheading());
        } else {    // 未完成项
            // Only the current row animates, and only while the conversation has not been ended.
            if (isCurrent && !isEnd) {
                // 当前项-动画启动
                holder.rotatingArcView.setVisibility(View.VISIBLE);
                holder.iv_load_complete.setVisibility(View.GONE);
                holder.rotatingArcView.startAnimation();
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(list.get(position).getSubheading());
            } else if (isCurrent&& isEnd) {
                holder.rotatingArcView.stopAnimation();
                holder.rotatingArcView.setVisibility(View.VISIBLE);
                holder.iv_load_complete.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(list.get(position).getSubheading());
            } else {
                // 未完成项-动画暂停
                holder.rotatingArcView.stopAnimation();
                holder.rotatingArcView.setVisibility(View.VISIBLE);
                holder.iv_load_complete.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the first index whose step is not completed; an empty or fully completed list gives
     * -1, which no position matches, so no row is treated as current.
     */
    private int getFirstUncompletedIndex() {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCompleted()) {
                return i;
            }
        }
        return -1; // 所有项均已完成时返回-1
    }
}
