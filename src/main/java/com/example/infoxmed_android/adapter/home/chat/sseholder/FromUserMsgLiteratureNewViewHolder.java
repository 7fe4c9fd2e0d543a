/*
 * Binds a chat message whose body is a custom view built for each bind. The holder keeps only a
 * frame. Each bind empties it and, based on the message type, adds a workflow list view for the
 * blank spot report and the new PPT outline and link loads, or a review outline view for the smart
 * review writing outline. Any other type leaves the frame empty.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ChatAdapter;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.weight.chat.AiChatWorkFlowListView;
import com.example.infoxmed_android.weight.chat.AiReviewWriteOutLineView;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_data.home.ai.ChartMessageBean;

public class FromUserMsgLiteratureNewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each holder keeps the listener it was created with.
     */
    private OnAiItemClickListener listener;
    private static String TAG = "FromUserMsgLiteratureViewHolder";
    private ImageView mIvHead;
    private TextView mTvTitle;
    private FrameLayout mFrameLayout;

    public FromUserMsgLiteratureNewViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView);
        mIvHead = itemView.findViewById(R.id.imageview);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mFrameLayout = itemView.findViewById(R.id.frame_layout);
        this.listener = listener;
    }


    /**
     * 文献消息
     *
     * @param holder
     * @param chartMessageBean
     * @param position
     */
    public static void fromMsgUserLiteratureLayout(FromUserMsgLiteratureNewViewHolder holder, ChartMessageBean chartMessageBean, int position, ChatAdapter mAdapter) {
        int messageType = chartMessageBean.getMessageType();
        // Clearing first is required because holders are recycled. Without it, the view from the
        // previous bind would stay stacked in the frame next to the new one.
        holder.mFrameLayout.removeAllViews();
        // Types not listed here match no case, so the item shows the avatar and title area with an
        // empty frame.
        switch (messageType) {
            case AIChatConstants.BLANK_SPOT_REPORT_LOAD:
            case AIChatConstants.NEW_PPT_OUTLINE_LOAD:
            case AIChatConstants.NEW_PPT_LINK_LOAD:
            {
                // A new view is built on every bind from the message, so it is not reused between
                // binds.
                AiChatWorkFlowListView aiChatWorkFlowListView = new AiChatWorkFlowListView(holder.itemView.getContext(), chartMessageBean);
                holder.mFrameLayout.addView(aiChatWorkFlowListView);
                break;
            }
            case AIChatConstants.SMART_REVIEW_WRITING_OUTLINE:
                //综述大纲
            {
                // This view also gets the adapter and the item position, which the workflow list
                // view does not receive.
                AiReviewWriteOutLineView aiReviewWriteOutLineView = new AiReviewWriteOutLineView(holder.itemView.getContext(), chartMessageBean, mAdapter, position);
                holder.mFrameLayout.addView(aiReviewWriteOutLineView);
                break;
            }

        }
    }

}
