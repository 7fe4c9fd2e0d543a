/*
 * Gives each grid cell its share of the gap so columns stay equal, and paints a strip of the gap
 * colour under every visible child. Side offsets come from the grid's span lookup. A view with no
 * adapter position, a layout that is not a GridLayoutManager, or a cell as wide as the row gets
 * only the bottom gap.
 */
package com.example.infoxmed_android.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of the given size between the cells of the guideline filter grid, painted in the given
 * colour; cells spanning the whole row (group titles) get no side gaps.
 */
public class GuiDeFilterItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSpace;

    public GuiDeFilterItemDecoration(int color, int space) {
        this.mSpace = space;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or not yet bound has NO_POSITION, so the span lookup cannot
        // be asked about it.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        // Each cell gives up mSpace*(spanCount-1)/spanCount in total, and a right offset plus the
        // next cell's left offset add up to mSpace. Example with 3 spans and mSpace 30: column 0
        // gets 0/20, column 1 gets 10/10, column 2 gets 20/0.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        outRect.bottom = mSpace;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only the strip under each child is painted, across the child's own width; the side
            // gaps stay unpainted.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
        }
    }
}
