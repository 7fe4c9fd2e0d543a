/*
 * Draws vertical connector lines over a RecyclerView, joining each visible item's status marker to
 * the next item's marker. For every adjacent pair of attached children it picks an anchor in each,
 * the rotating view if visible and otherwise the complete icon, plus a horizontal centre from the
 * first item's line container. Screen positions are converted into RecyclerView coordinates before
 * drawing. A pair missing either anchor or the container gets no line.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TimelineDecoration extends RecyclerView.ItemDecoration {

    private final int lineWidth;
    private final int lineColor;
    private final Paint paint;
    // 传入的 ID，通用性的核心
    private final int rotatingArcViewId;
    private final int ivLoadCompleteId;
    private final int lineContainerId;

    /**
     * @param context            上下文
     * @param lineWidthDp        线宽 (dp)
     * @param lineColorRes       颜色 R.color.xxx
     * @param rotatingArcViewId  旋转 View 的 ID
     * @param ivLoadCompleteId   完成标记 View 的 ID
     * @param lineContainerId    垂直居中的容器 FrameLayout 的 ID
     */
    public TimelineDecoration(Context context, int lineWidthDp, int lineColorRes,
                              int rotatingArcViewId, int ivLoadCompleteId, int lineContainerId) {
        // Converted once here; the int cast truncates, so 1dp at density 2.75 gives 2px.
        this.lineWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, lineWidthDp, context.getResources().getDisplayMetrics());
        this.lineColor = ContextCompat.getColor(context, lineColorRes);

        this.rotatingArcViewId = rotatingArcViewId;
        this.ivLoadCompleteId = ivLoadCompleteId;
        this.lineContainerId = lineContainerId;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
    }

    /**
     * onDrawOver paints after the items themselves, so the line sits on top of their content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (count < 2) return;

        // Walks attached children in layout order, so only items currently laid out are joined;
        // with fewer than two the method has already returned.
        for (int i = 0; i < count - 1; i++) {
            View parentView = parent.getChildAt(i);
            View nextParentView = parent.getChildAt(i + 1);

            // 1. 获取当前项和下一项的动态标记（旋转图标或完成图标）
            View startAnchor = getAnchorView(parentView);
            View endAnchor = getAnchorView(nextParentView);

            // 2. 获取当前项的线条容器 (InnerContainer)
            // 它是整个时间轴布局的宽度和中心参考
            View lineContainer = parentView.findViewById(lineContainerId);

            if (startAnchor != null && endAnchor != null && lineContainer != null) {
                int[] recyclerLoc = new int[2];
                int[] startLoc = new int[2];
                int[] endLoc = new int[2];
                int[] containerLoc = new int[2];

                // Screen positions minus the RecyclerView's give local coordinates: with the
                // RecyclerView at (10, 100), the container at x 50 and 30 wide, the start anchor
                // at y 300 and 40 tall and the end anchor at y 500, x = 40 + 15 = 55, startY = 240
                // and stopY = 400. The width is halved by integer division, so a width of 31 adds
                // 15.
                parent.getLocationOnScreen(recyclerLoc);
                startAnchor.getLocationOnScreen(startLoc);
                endAnchor.getLocationOnScreen(endLoc);
                lineContainer.getLocationOnScreen(containerLoc);

                // x 坐标：使用线条容器的中心点
                float x = (containerLoc[0] - recyclerLoc[0]) + (lineContainer.getWidth() / 2);

                // y 坐标：从当前项旋转框底部 到 下项旋转框顶部
                float startY = (startLoc[1] - recyclerLoc[1]) + startAnchor.getHeight();
                float stopY = endLoc[1] - recyclerLoc[1];

                // 自动适配：连接当前可见的锚点
                c.drawLine(x, startY, x, stopY, paint);
            }
        }
    }

    /**
     * Returns the rotating view when visible, otherwise the complete icon when visible, otherwise
     * null; INVISIBLE or GONE markers don't count, and a null anchor makes the caller skip that
     * pair.
     */
    private View getAnchorView(View parent) {
        // 优先级：检查旋转框 -> 检查完成图标
        View arc = parent.findViewById(rotatingArcViewId);
        if (arc != null && arc.getVisibility() == View.VISIBLE) {
            return arc;
        }
        View icon = parent.findViewById(ivLoadCompleteId);
        if (icon != null && icon.getVisibility() == View.VISIBLE) {
            return icon;
        }
        return null;
    }
}
