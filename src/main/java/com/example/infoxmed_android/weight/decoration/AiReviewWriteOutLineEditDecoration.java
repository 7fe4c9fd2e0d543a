/*
 * Draws the same outline timeline as the read-only list, but for the editing adapter. It runs in
 * onDraw, so the marks sit beneath the row contents. Drawing takes two passes over the visible
 * children. The first pass finds where the vertical rule starts and ends and draws it. The second
 * pass repeats the same measurement and paints the filled anchor dots and the SECTION branches
 * over the rule. Rows are only marked when the adapter is an AiReviewWriteOutLineEditAdapter; with
 * any other adapter nothing but the rule logic runs, and no rule results.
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
import com.example.infoxmed_android.adapter.home.chat.AiReviewWriteOutLineEditAdapter;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;

/**
 * 描述：细线装饰
 */
public class AiReviewWriteOutLineEditDecoration extends RecyclerView.ItemDecoration {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaintBlack;
    private final Paint dotPaintWhite;
    private final int radius;
    /**
     * Holds -1 until the first child exposes a tv_index view. The measured value is then kept for
     * the life of the decoration.
     */
    private int lineX = -1;
    private final int horizontalGap;

    public AiReviewWriteOutLineEditDecoration(Context context) {
        linePaint.setColor(Color.parseColor("#EAEAEA"));
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));

        dotPaintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaintBlack.setColor(Color.parseColor("#D8D8D8"));

        dotPaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaintWhite.setStyle(Paint.Style.STROKE);
        dotPaintWhite.setColor(Color.parseColor("#D8D8D8"));
        dotPaintWhite.setStrokeWidth(ConvertUtils.dp2px(1));

        radius = ConvertUtils.dp2px(3);
        // Sets the branch length. The hollow SECTION circle is centered exactly at the branch end,
        // not one radius beyond it.
        horizontalGap = ConvertUtils.dp2px(20);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull
    RecyclerView parent, @NonNull RecyclerView.State state) {
        // Returns before lineX is measured, so an empty list or a missing adapter leaves lineX at
        // -1 for the next frame.
        if (parent.getChildCount() == 0 || parent.getAdapter() == null) {
            return;
        }
        if (lineX == -1) {
            TextView dot1 = parent
                    .getChildAt(0).findViewById(R.id.tv_index);
            if (dot1 != null) {
                // getRight() is in the coordinates of tv_index's own parent. lineX is therefore
                // that value plus 10dp, without conversion to list coordinates.
                int dot1Right = dot1.getRight();
                lineX = dot1Right + ConvertUtils.dp2px(10);
            }
        }
        RecyclerView.Adapter adapter = parent.getAdapter();

        float firstDotY = -1;
        float lastDotY = -1;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Rows that RecyclerView cannot map to the current adapter data return NO_POSITION and
            // are skipped.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (adapter instanceof AiReviewWriteOutLineEditAdapter) {
                AiReviewWriteOutLineItem item = ((AiReviewWriteOutLineEditAdapter) adapter).getItem(position);
                TextView dot = child.findViewById(R.id.tv_index);
                if (dot == null || dot.getHeight() == 0) continue; // view 尚未测量

                int[] dotLoc = new int[2];
                dot.getLocationOnScreen(dotLoc);
                int[] parentLoc = new int[2];
                parent.getLocationOnScreen(parentLoc);

                // The dot's center relative to the list top. For example, a dot top at 500, a list
                // at 300 and a dot height 24 give 212.
                float dotCenterY = dotLoc[1] - parentLoc[1] + dot.getHeight() / 2f;

                if ((position == 0 || item.type == AiReviewWriteOutLineItem.Type.CHAPTER)
                        && firstDotY == -1) {
                    // The line starts at the anchor's center, clamped to the list top.
                    firstDotY = Math.max(0f, dotCenterY);
                }

                if (item.type == AiReviewWriteOutLineItem.Type.CHAPTER
                        || item.type == AiReviewWriteOutLineItem.Type.SECTION) {
                    if (firstDotY == -1) {
                        // The anchor is scrolled off above, so the line starts at the list top.
                        firstDotY = 0;
                    }
                    // Overwritten on each CHAPTER or SECTION row, so the rule ends at the center
                    // of the lowest visible one.
                    lastDotY = dotCenterY;
                }
            }
        }

        // The >= 0 test rejects the case where no anchor or section row was found, so no
        // line is drawn then.
        if (firstDotY >= 0 && lastDotY >= 0 && lastDotY > firstDotY) {
            c.drawLine(lineX, firstDotY, lineX, lastDotY, linePaint);
        }

        // This second pass runs after the rule is drawn, so the dots and circles cover it where
        // they meet.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (adapter instanceof AiReviewWriteOutLineEditAdapter) {
                AiReviewWriteOutLineItem item = ((AiReviewWriteOutLineEditAdapter) adapter).getItem(position);
                TextView dot = child.findViewById(R.id.tv_index);
                if (dot == null || dot.getHeight() == 0) continue;

                int[] dotLoc = new int[2];
                dot.getLocationOnScreen(dotLoc);
                int[] parentLoc = new int[2];
                parent.getLocationOnScreen(parentLoc);
                float dotCenterY = dotLoc[1] - parentLoc[1] + dot.getHeight() / 2f;

                // Position 0 counts as an anchor whatever its type, matching how the first pass
                // starts the rule.
                if (position == 0 || item.type == AiReviewWriteOutLineItem.Type.CHAPTER) {
                    c.drawCircle(lineX, dotCenterY, radius, dotPaintBlack);
                } else if (item.type == AiReviewWriteOutLineItem.Type.SECTION) {
                    float hLineEndX = lineX + horizontalGap;
                    c.drawLine(lineX, dotCenterY, hLineEndX, dotCenterY, linePaint);
                    // For example, lineX 100 and a gap of 60 put the circle's center at 160, on
                    // the branch's end point. Rows that are neither anchors nor SECTION get no
                    // mark.
                    float x = lineX + horizontalGap;
                    c.drawCircle(x, dotCenterY, radius, dotPaintWhite);
                }
            }
        }


    }


}
