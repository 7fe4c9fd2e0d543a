/*
 * Binds the user's own message bubble. The rounded white background is built once, when the holder
 * is created. Each bind loads the avatar, sets the title, and splits the content at the first
 * dollar sign into the main text and a second hint line. Empty avatar URLs and titles leave the
 * previous values, so a recycled holder can still show them.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.ChartMessageBean;

public class FromUserMsgHintViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each holder keeps its own view, so binding writes to the view of the holder being bound.
     */
    private TextView mTvCopyWriting;
    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView mTvContent;
    private final TextView tvContentTitle;

    private LinearLayout mLinearlayout;

    public FromUserMsgHintViewHolder(View itemView) {
        super(itemView);
        mIvHead = itemView.findViewById(R.id.iv_head);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mLinearlayout = itemView.findViewById(R.id.linearlayout);
        mTvCopyWriting = itemView.findViewById(R.id.tv_copy_writing);
        tvContentTitle = itemView.findViewById(R.id.tv_content_title);

        // Runs once per holder, so binds do not rebuild the drawable. Three corners use a 14 dp
        // radius and one uses 4 dp. Both colors are white, and the last argument is 0.
        mLinearlayout.setBackground(ShapeUtils.createRoundRect(
                //四个角矩形背景
                ConvertUtils.dp2px(14), ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4), ConvertUtils.dp2px(14),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                0));
    }


    /**
     * 用户消息
     *
     * @param holder
     * @param chartMessageBean
     * @param position
     */
    public static void fromMsgUserHintLayout(FromUserMsgHintViewHolder holder, ChartMessageBean chartMessageBean, int position) {

        // With an empty URL no load is started, and the view keeps whatever image it already had.
        if (!StringUtils.isEmpty(chartMessageBean.getHeadUrl())) {
            GlideUtils.loadImage(holder.itemView.getContext(), chartMessageBean.getHeadUrl(), holder.mIvHead);
        }

        // An empty title leaves the previous text in place.
        if (!StringUtils.isEmpty(chartMessageBean.getTitle())) {
            holder.mTvTitle.setText(chartMessageBean.getTitle());
        }
        // With null content, both the content text and the hint keep their previous values.
        // Otherwise the content must be a String, or the cast fails.
        if (chartMessageBean.getContent() != null) {
            holder.mTvContent.setVisibility(View.VISIBLE);

            String str = (String) chartMessageBean.getContent();
            // For example, "Question$Hint" gives "Question" and "Hint". Parts after the second are
            // ignored. Trailing empty parts are dropped, so "abc$" gives one part, which is shown
            // as the content with an empty hint.
            String[] parts = str.split("\\$");
            if (parts.length >= 2) {
                String beforeDollar = parts[0];
                String afterDollar = parts[1];
                holder.mTvContent.setText(beforeDollar);
                holder.mTvCopyWriting.setText(afterDollar);
            } else {
                // The length check is needed because split can return an empty array. A lone $
                // gives zero parts, so both views are cleared. An empty string gives one empty
                // part, and $Hint gives an empty first part with Hint as the hint.
                holder.mTvContent.setText(parts.length > 0 ? parts[0] : "");
                holder.mTvCopyWriting.setText("");
            }
        }

    }


}
