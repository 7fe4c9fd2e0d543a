/*
 * Draws an outline timeline on top of a RecyclerView's rows. Position 0 and CHAPTER rows get
 * filled dots on a vertical rule. SECTION rows get a short horizontal branch that ends in a hollow
 * circle. onDrawOver fixes the rule's x once from the first child's tv_index view. It then walks
 * the visible children, placing each mark at the vertical center of that row's tv_index, or of the
 * row itself when tv_index is absent. Along the way it records where the first anchor dot begins
 * and where the last CHAPTER or SECTION row sits, and these two values set the rule's span.
 */
package com.example.infoxmed_android.weight.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiReviewWriteOutLineAdapter;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;

/**
 * 描述：细线装饰
 */
public class AiReviewWriteOutLineDecoration extends RecyclerView.ItemDecoration {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaintBlack;
    private final Paint dotPaintWhite;
    private final int radius;
    private float centerY;
    /**
     * Holds -1 until the first child has a tv_index view, then keeps that x for the life of the
     * decoration. While it is still -1, the measurement is retried on each frame.
     */
    private int lineX;
    private final int horizontalGap;

    public AiReviewWriteOutLineDecoration(Context context) {
        linePaint.setColor(Color.parseColor("#EAEAEA"));
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));

        dotPaintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaintBlack.setColor(Color.parseColor("#D8D8D8"));

        dotPaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaintWhite.setStyle(Paint.Style.STROKE);
        dotPaintWhite.setColor(Color.parseColor("#D8D8D8"));
        dotPaintWhite.setStrokeWidth(ConvertUtils.dp2px(1));
        lineX = -1;
        // Serves as the dot radius and also as the offset that starts the rule at the top edge of
        // the first anchor dot.
        radius = ConvertUtils.dp2px(3);
        horizontalGap = ConvertUtils.dp2px(15);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull
                           RecyclerView parent, @NonNull RecyclerView.State state) {
        // The window positions of tv_index and of the list are subtracted to get a list-relative
        // x. For example, a dot whose right edge is at window x 120, in a list at window x 20,
        // gives 100 plus 10dp.
        if (lineX == -1 && parent.getChildCount() > 0) {
            View firstView = parent.getChildAt(0);
            TextView dot1 = firstView.findViewById(R.id.tv_index);
            if (dot1 != null) {
                int[] dot1Loc = new int[2];
                dot1.getLocationInWindow(dot1Loc);
                int dot1Right = dot1Loc[0] + dot1.getWidth();
                int[] parentLoc = new int[2];
                parent.getLocationInWindow(parentLoc);
                lineX = dot1Right - parentLoc[0] + ConvertUtils.dp2px(10);
            }
        }
        // The cast is unchecked, so any other adapter type throws ClassCastException here. A null
        // adapter draws nothing, but lineX may already have been measured.
        AiReviewWriteOutLineAdapter adapter = (AiReviewWriteOutLineAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }

        int childCount = parent.getChildCount();

        float firstTopDotY = -1;
        float lastBottomDotY = -1;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // Layout position is used. Rows with no position, or with a position past the item
            // count (as can happen while items are being removed), are skipped.
            int pos = lp.getViewLayoutPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= adapter.getItemCount()) {
                continue;
            }

            AiReviewWriteOutLineItem item = adapter.getItem(pos);
            TextView dotView = child.findViewById(R.id.tv_index);

            // 默认用 child 中心（兜底）
            float dotY = child.getTop() + child.getHeight() / 2f;
            // Both views' screen positions are subtracted, so dotY is relative to the list's top.
            // For example, a dot with top 400 and height 20, in a list at 300, gives 110.
            if (dotView != null) {
                int[] dotLoc = new int[2];
                int[] parentLoc = new int[2];
                dotView.getLocationOnScreen(dotLoc);
                parent.getLocationOnScreen(parentLoc);
                dotY = dotLoc[1] + dotView.getHeight() / 2f - parentLoc[1];
            }

            // Only the first anchor counts. Position 0 is an anchor whatever its type. Subtracting
            // the radius starts the rule at the dot's top edge instead of its center.
            if ((pos == 0
                    || item.type == AiReviewWriteOutLineItem.Type.CHAPTER)
                    && firstTopDotY == -1) {
                firstTopDotY = dotY - radius;
            }

            // Updated on every CHAPTER or SECTION row, so the rule ends at the center of the
            // lowest visible one. Rows of other types neither extend the rule nor get a mark.
            if (item.type == AiReviewWriteOutLineItem.Type.SECTION
                    || item.type == AiReviewWriteOutLineItem.Type.CHAPTER) {
                lastBottomDotY = dotY;
            }

            // 画圆点
            Paint paint = (pos == 0
                    || item.type == AiReviewWriteOutLineItem.Type.CHAPTER)
                    ? dotPaintBlack
                    : dotPaintWhite;

            // Non-anchor rows draw only when they are SECTION. Other types are left blank.
            if (pos != 0 && item.type != AiReviewWriteOutLineItem.Type.CHAPTER) {
                if (item.type == AiReviewWriteOutLineItem.Type.SECTION) {
                    // 小圆（白色空心）
                    float hLineEndX = lineX + horizontalGap;
                    c.drawLine(lineX, dotY, hLineEndX, dotY, linePaint);
                    // The circle is centered one radius past the branch end, so its left edge
                    // touches the branch. For example, lineX 100, gap 45 and radius 9 give a
                    // center at 154.
                    float circleX = lineX + horizontalGap + radius;
                    c.drawCircle(circleX,dotY, radius, paint);
                }
            } else {
                // Anchors get a filled dot centered on the rule itself.
                c.drawCircle(lineX, dotY, radius, paint);
            }

        }

        // 无论 SECTION 是否在当前屏，只要有 CHAPTER 锚点，就画竖线
        if (firstTopDotY != -1
                && lastBottomDotY != -1
                && lastBottomDotY > firstTopDotY) {

            // The rule is drawn after the dots, so it lies over them. It is skipped when no anchor
            // row is visible, when no CHAPTER or SECTION row is visible, or when the last one is
            // not below the first anchor's top.
            c.drawLine(
                    lineX,
                    firstTopDotY,
                    lineX,
                    lastBottomDotY,
                    linePaint
            );
        }

    }
}
