/*
 * Binds a chat item that shows an assistant loading or status view. It loads the avatar when a
 * head URL is present and sets the title. When the content is a String, it maps that text to a
 * numeric state and rebuilds the frame with a new AiChatIntelligentAssistantLoadingView on a white
 * rounded background.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentAssistantLoadingView;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * The constructor looks up the three child views once, and the static binder below fills them for
 * each item it receives.
 */
public class FromUserMsgeBlankSpotLoadingViewHolder extends RecyclerView.ViewHolder {
    ImageView mIvHead;
    TextView mTvTitle;
    FrameLayout mFrameLayout;

    /**
     * Because it is static, this one field is shared by every instance of the holder rather than
     * held per item.
     */
    static OnAiItemClickListener listener;

    public FromUserMsgeBlankSpotLoadingViewHolder(View itemView) {
        super(itemView);
        mIvHead = itemView.findViewById(R.id.imageview);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mFrameLayout = itemView.findViewById(R.id.frame_layout);
        this.listener=listener;
    }

    public static void fromMsgBlankSpotLoadingLayout(final FromUserMsgeBlankSpotLoadingViewHolder view, AiChartMessageBean aiChartMessageBean, int position) {
        //头像加载
        if(!StringUtils.isEmpty(aiChartMessageBean.getHeadUrl())){
            GlideUtils.loadImage(view.itemView.getContext(),aiChartMessageBean.getHeadUrl(), view.mIvHead);
        }
        view.mTvTitle.setText(aiChartMessageBean.getTitle());
        // Null or non-String content leaves the frame exactly as a previous bind left it.
        if(aiChartMessageBean.getContent()!=null && aiChartMessageBean.getContent() instanceof String) {
            String statusText = ((String) aiChartMessageBean.getContent());
            // Exactly "成功" or "成功[对话终止]" builds state 1, and exactly "失败" builds state 2. Any
            // other text builds state 0.
            int state = statusText.equals("成功") || statusText.equals("成功[对话终止]") ? 1 : statusText.equals("失败") ? 2 : 0;
            // Clearing first keeps a single loading view in the frame when a recycled holder is
            // bound again; without it, each bind would stack another child.
            view.mFrameLayout.removeAllViews();
            view.mFrameLayout.addView(new AiChatIntelligentAssistantLoadingView(view.itemView.getContext(), aiChartMessageBean, state));
            // All four corner sizes pass through dp2px so the rounding scales with screen density;
            // one corner uses 4 dp and the rest use 14 dp.
            view.mFrameLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14),
                    ConvertUtils.dp2px(14),
                    ConvertUtils.dp2px(4),
                    ConvertUtils.dp2px(14),
                    view.itemView.getContext().getColor(R.color.color_FFFFFF),view.itemView.getContext().getColor(R.color.color_FFFFFF),0));
        }
    }

}
