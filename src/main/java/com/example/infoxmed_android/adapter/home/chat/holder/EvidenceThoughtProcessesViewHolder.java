/*
 * Shows the evidence agents' thinking steps for a message: an optional title row with a round head
 * image, and one EvidenceThoughtProcessesView kept inside a frame. The view is created on the
 * first bind with the held list and reused after that. Each bind passes either an Integer
 * attachment or the content list to updateData. clear() removes the view and empties the held
 * list, so the next bind builds a fresh view.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.chat.EvidenceThoughtProcessesView;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvidenceThoughtProcessesViewHolder extends RecyclerView.ViewHolder {
    private FrameLayout mFrameLayout;
    private LinearLayout mLinTitle;
    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView mTvDown;
    private List<WSResponseEvidenceAgentsThinkingBean> wsResponseEvidenceAgentsThinkingBeans;
    public EvidenceThoughtProcessesViewHolder(@NonNull View itemView) {
        super(itemView);
        mLinTitle = itemView.findViewById(R.id.lin_title);
        mIvHead = itemView.findViewById(R.id.imageHead);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mFrameLayout = itemView.findViewById(R.id.frame_layout);
        wsResponseEvidenceAgentsThinkingBeans=new ArrayList<>();

    }

    /**
     * The title row appears only when the message has a head image URL, and then shows the title
     * with a circular avatar.
     */
    public void bind(AiChartMessageBean tbub,Map<String, List<WSResponseEvidenceAgentsThinkingBean>> map){
        if (!TextUtils.isEmpty(tbub.getHeadUrl())){
            mLinTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(tbub.getTitle());
            GlideUtils.loadCircleImage(itemView.getContext(),tbub.getHeadUrl(),mIvHead);
        }else {
            mLinTitle.setVisibility(View.GONE);
        }
        // The list is taken only while it is empty, so the first bound message's content is kept
        // until clear() resets it.
        if (wsResponseEvidenceAgentsThinkingBeans!=null&&wsResponseEvidenceAgentsThinkingBeans.isEmpty()){
            wsResponseEvidenceAgentsThinkingBeans=(List<WSResponseEvidenceAgentsThinkingBean>) tbub.getContent();
        }
        EvidenceThoughtProcessesView evidenceThoughtProcessesView;
        // Child views are added only when the frame is empty, so child 0 is the view built earlier
        // for this holder.
        if (mFrameLayout.getChildCount()==0){
            evidenceThoughtProcessesView=new EvidenceThoughtProcessesView(itemView.getContext(),wsResponseEvidenceAgentsThinkingBeans,tbub);
            mFrameLayout.addView(evidenceThoughtProcessesView);
        }else {
            evidenceThoughtProcessesView= (EvidenceThoughtProcessesView) mFrameLayout.getChildAt(0);
        }
        // An Integer attachment takes precedence over the content list, and instanceof already
        // rejects null.
        if (tbub.getAttachment() != null && tbub.getAttachment() instanceof Integer){
            evidenceThoughtProcessesView.updateData((Integer) tbub.getAttachment());
        }else {
            evidenceThoughtProcessesView.updateData((List<WSResponseEvidenceAgentsThinkingBean>) tbub.getContent());
        }
    }
    /**
     * Removes the view and drops the held list, so the next bind starts from the new message.
     */
    public void clear(){
        if (mFrameLayout!=null){
            mFrameLayout.removeAllViews();
        }
        wsResponseEvidenceAgentsThinkingBeans=new ArrayList<>();
    }
}
