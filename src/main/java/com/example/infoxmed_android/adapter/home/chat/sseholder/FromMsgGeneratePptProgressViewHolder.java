/*
 * Binds a streamed progress message for PPT generation. It loads the avatar when a head URL is
 * present and sets the title. When the content is a Double, it loops the Lottie animation, moves
 * the progress bar, and picks a stage label from the message type and the exact percentage. Any
 * other content updates only the avatar and the title.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.progressbar.CustomProgressBar;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_data.home.ai.ChartMessageBean;

public class FromMsgGeneratePptProgressViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivHead;
    private final TextView tvTitle;
    private final LinearLayout lin_title;
    private final LottieAnimationView lottieAnimationView;
    private final TextView tvLoad;
    private CustomProgressBar mCustomProgressBar;

    public FromMsgGeneratePptProgressViewHolder(View itemView) {
        super(itemView);
        lottieAnimationView = itemView.findViewById(R.id.lottieAnimationView);
        mCustomProgressBar = itemView.findViewById(R.id.customProgressBar);
        lin_title = itemView.findViewById(R.id.lin_title);
        ivHead = itemView.findViewById(R.id.imageHead);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvLoad = itemView.findViewById(R.id.tv_load);
    }

    /**
     * Called once for each bind with the holder created for this view type. The animation, the
     * progress bar and the label are touched only in the Double branch, so for any other content
     * they keep what the view last showed.
     */
    public static void fromMsgGeneratePptProgressLayout(FromMsgGeneratePptProgressViewHolder holder, ChartMessageBean chartMessageBean, int position) {
        if (!StringUtils.isEmpty(chartMessageBean.getHeadUrl())) {
            GlideUtils.loadImage(holder.itemView.getContext(), chartMessageBean.getHeadUrl(), holder.ivHead);
        }
        holder.tvTitle.setText(chartMessageBean.getTitle());
        if (chartMessageBean.getContent() instanceof Double) {
            // A repeat count of -1 is Lottie's infinite repeat, so the animation keeps looping at
            // 1.5x speed until something else stops it.
            holder.lottieAnimationView.setRepeatCount(-1);
            holder.lottieAnimationView.setSpeed(1.5F);
            holder.lottieAnimationView.playAnimation();

            // intValue truncates toward zero, so 49.9 becomes 49. That matches none of the cases
            // below, and the label keeps its previous text while the bar shows 49.
            int intValue = ((Double) chartMessageBean.getContent()).intValue();
            holder.mCustomProgressBar.setProgress(intValue);
            // Only the two PPT message types change the label. For any other type, only the
            // progress bar moves.
            switch (chartMessageBean.getMessageType()) {
                case AIChatConstants.PPT_OUTLINE_LOAD:
                    // Labels change only on exact values. For an outline load, 50 gives the first
                    // label and 100 gives the second. Values in between, such as 70, leave the
                    // text as it was.
                    if (intValue == 50) {
                        holder.tvLoad.setText(R.string.tv_ppt_load1);
                    } else if (intValue == 100) {
                        holder.tvLoad.setText(R.string.tv_ppt_load2);
                    }
                    break;
                case AIChatConstants.PPT_LOAD:
                    // For a document load there are six checkpoints: 20, 50, 75, 80, 90 and 95.
                    // Each selects its own string, and any other value leaves the current label.
                    if (intValue == 20) {
                        holder.tvLoad.setText(R.string.tv_ppt_load3);
                    } else if (intValue == 50) {
                        holder.tvLoad.setText(R.string.tv_ppt_load4);
                    } else if (intValue == 75) {
                        holder.tvLoad.setText(R.string.tv_ppt_load5);
                    } else if (intValue == 80) {
                        holder.tvLoad.setText(R.string.tv_ppt_load6);
                    } else if (intValue == 90) {
                        holder.tvLoad.setText(R.string.tv_ppt_load7);
                    } else if (intValue == 95) {
                        holder.tvLoad.setText(R.string.tv_ppt_load8);
                    }
                    break;
            }
        }
    }
}
