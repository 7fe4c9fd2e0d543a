/*
 * Shows streamed thinking text as one row per non-blank line, inside a scroll area kept scrolled
 * to the bottom and capped at 130dp. A full bind rebuilds every row. A bind with
 * PAYLOAD_THINKING_UPDATE only appends rows for lines beyond those already shown, so the content
 * is expected to grow at its end. After either bind, a posted check fixes the scroll height once
 * the rows outgrow the cap and returns it to wrap content otherwise. A touch listener stops
 * parents from taking the drag while the area can scroll.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.List;

/**
 * 空白点挖掘-思考 UI
 */
public class BlankPointMiningThinkingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Payload marker that selects the append-only path in bind(tbub, payloads).
     */
    public static final String PAYLOAD_THINKING_UPDATE = "PAYLOAD_THINKING_UPDATE";
    NestedScrollView scrollThinking;
    LinearLayout llThinkingContainer;

    public BlankPointMiningThinkingViewHolder(@NonNull View itemView) {
        super(itemView);
        scrollThinking = itemView.findViewById(R.id.scroll_thinking1);
        llThinkingContainer = itemView.findViewById(R.id.ll_thinking_container);

        // Registered once here, because the listener reads the view's scroll state only at touch
        // time.
        handleScrollConflict();
    }

    public void bind(AiChartMessageBean tbub) {
        if (tbub == null || tbub.getContent() == null) {
            return;
        }
        // 重置滚动区域高度为 WRAP_CONTENT，以便重新测量
        resetScrollHeightToWrapContent();
        llThinkingContainer.removeAllViews();
        String content = (String) tbub.getContent();
        // Blank lines make no row; for example, "a\n\nb" gives two rows.
        String[] lines = content.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (!line.trim().isEmpty()) {
                boolean isLast = (i == lines.length - 1);
                addStepLineView(line, isLast);
            }
        }
        postScrollAndCheckHeight();
    }

    public void bind(AiChartMessageBean tbub,List<Object> payloads) {
        // An empty payload list means a full rebind; payloads without the marker change nothing.
        if (payloads.isEmpty()) {
            bind(tbub);  // 完整绑定
        } else if (payloads.contains(PAYLOAD_THINKING_UPDATE)) {
            if (tbub == null || tbub.getContent() == null) {
                return;
            }
            String content = (String) tbub.getContent();
            String[] lines = content.split("\n");

            // 只添加新行，不清空已有视图，避免闪烁
            int currentChildCount = llThinkingContainer.getChildCount();
            // Existing rows are taken to be the first non-blank lines of the content, so content should only
            // grow at its end. Nothing is added when the line count has not grown.
            if (lines.length > currentChildCount) {
                int nonBlankSeen = 0;
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    // The && skips the increment for blank lines, so nonBlankSeen counts only
                    // non-blank ones. Example: with 2 rows shown and content "a\nb\n\nc",
                    // lines.length 4 > 2; a and b are counts 0 and 1 and are skipped, and c is
                    // count 2 and is added.
                    if (!line.trim().isEmpty() && nonBlankSeen++ >= currentChildCount) {
                        boolean isLast = (i == lines.length - 1);
                        addStepLineView(line, isLast);
                    }
                }
                postScrollAndCheckHeight();
            }
        }
    }

    /**
     * Inflates one row for lineContent and appends it. Every row but the first gets a 10dp top
     * margin, so the spacing falls only between rows.
     */
    private void addStepLineView(String lineContent, boolean isLast) {
        Context context = itemView.getContext();
        View stepView = LayoutInflater.from(context).inflate(R.layout.item_thinking_step_line, llThinkingContainer, false);
        TextView tvContent = stepView.findViewById(R.id.tv_step_content);
        tvContent.setText(lineContent);

        // 设置 Margin
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stepView.getLayoutParams();
        // Params are normally generated from the container during inflate; this fallback uses
        // match-parent width and wrap-content height.
        if (params == null) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        if (llThinkingContainer.getChildCount() > 0) {
            params.topMargin = dp2px(context, 10);
        } else {
            params.topMargin = 0;
        }
        stepView.setLayoutParams(params);
        llThinkingContainer.addView(stepView);
    }

    /**
     * Runs after the new rows are laid out, so the measured height is current. Example at density
     * 3: the cap is 390 px, so 500 px of rows fixes the area at 390 px and scrolls it, while 300
     * px leaves it wrapping.
     */
    private void postScrollAndCheckHeight() {
        scrollThinking.post(() -> {
            // 滚动到底部
            scrollThinking.fullScroll(View.FOCUS_DOWN);

            // 检查是否需要固定高度
            int contentHeight = llThinkingContainer.getMeasuredHeight();
            int limitHeight = dp2px(itemView.getContext(), 130);
            ViewGroup.LayoutParams params = scrollThinking.getLayoutParams();
            if (contentHeight > limitHeight) {
                // 内容超过限制，固定高度为 130dp
                if (params.height != limitHeight) {
                    params.height = limitHeight;
                    scrollThinking.setLayoutParams(params);
                }
            } else {
                // 内容未超过限制，恢复为自适应 (WRAP_CONTENT)
                if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollThinking.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * A full bind starts from wrap content, so a cap left by a longer earlier message does not
     * survive when the new content is shorter.
     */
    private void resetScrollHeightToWrapContent() {
        ViewGroup.LayoutParams params = scrollThinking.getLayoutParams();
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollThinking.setLayoutParams(params);
        }
    }

    /**
     * 处理 ScrollView 嵌套滑动冲突
     */
    private void handleScrollConflict() {
        // 简单做法：当ScrollView可以滑动时，请求父容器不拦截事件
        scrollThinking.setOnTouchListener((v, event) -> {
            // Returning false leaves the scroll view to handle the event itself. Parents are
            // blocked only while the area can move in either direction.
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
    }

    /**
     * Converts dp to px, rounding to the nearest pixel; for example, 10dp at density 2.625 is
     * 26.25 + 0.5 = 26.75, which truncates to 26 px.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
