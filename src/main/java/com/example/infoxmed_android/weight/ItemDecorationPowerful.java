/*
 * Reserves space between a RecyclerView's item views and paints divider strips into it, in one of
 * three modes held in mOrientation: a column before each item, a line between rows, or a grid.
 * getItemOffsets reserves mDividerWidth pixels around each item view. onDraw then paints mPaint
 * rectangles of that same thickness into the reserved space, so both passes must read the same
 * mode, width and flags. Grid spacing and grid drawing only happen when the RecyclerView uses a
 * GridLayoutManager.
 */
package com.example.infoxmed_android.weight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationPowerful extends RecyclerView.ItemDecoration {

    private static final String TAG = "ItemDecorationPowerful";

    /**
     * 列表 方向 - 水平布局
     */
    public static final int HORIZONTAL_DIV = 0;

    /**
     * 列表 方向 - 垂直布局
     */
    public static final int VERTICAL_DIV = 1;

    /**
     * 列表 方向 - 网格布局
     */
    public static final int GRID_DIV = 2;

    /**
     * 分割线的形式
     */
    private int mOrientation;

    /**
     * 分割线画笔
     */
    private Paint mPaint;

    /**
     * 分割线宽
     */
    private int mDividerWidth = 0;

    /**
     * 纵向列表或网格列表 第一个（第一行）ItemView 的上方是否设置偏移
     */
    private boolean mHead = false;

    /**
     * 网格列表 是否四周都设置偏移（否则绘制右侧分割线）
     */
    private boolean mGridDrawSide = true;



    /**
     * 无参构造
     */
    public ItemDecorationPowerful() {
        // Uses vertical mode, which the next constructor gives a gray divider 2 pixels thick with
        // no head offset and with offsets on all sides of grid items.
        this(VERTICAL_DIV);
    }

    public ItemDecorationPowerful(int orientation) {
        this(orientation, Color.parseColor("#808080"), 2);
    }

    /**
     * divWidth is both the space reserved per side and the thickness of every painted strip, so
     * the strips fill exactly the space the offsets open up.
     */
    public ItemDecorationPowerful(int orientation, int color, int divWidth) {
        setOrientation(orientation);
        this.mDividerWidth = divWidth;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 构造函数
     * @param orientation 分割线方向，水平 垂直 网格
     * @param color 分割线颜色
     * @param divWidth 分割线宽度
     * @param head 第一个 ItemView 的上方是否设置偏移
     */
    public ItemDecorationPowerful(int orientation, int color, int divWidth, boolean head) {
        setOrientation(orientation);
        mDividerWidth = divWidth;
        mHead = head;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 构造函数
     * @param orientation 分割线方向，水平 垂直 网格
     * @param color 分割线颜色
     * @param divWidth 分割线宽度
     * @param head 第一个 ItemView 的上方是否设置偏移
     * @param gridDrawSide 网格布局时，是否四周都设置偏移，默认 true；为 false 时按列平分偏移并绘制右侧分割线
     */
    public ItemDecorationPowerful(int orientation, int color, int divWidth, boolean head, boolean gridDrawSide) {
        // Calls the four-argument constructor, so the mode, paint and head flag are set first;
        // gridDrawSide only affects GRID_DIV.
        this(orientation, color, divWidth, head);
        mGridDrawSide = gridDrawSide;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A mode value that is not one of the three constants is drawn as vertical.
        switch (mOrientation) {
            case HORIZONTAL_DIV:
                drawHorizontal(c, parent);
                break;
            case VERTICAL_DIV:
                drawVertical(c, parent);
                break;
            case GRID_DIV:
                drawGrid(c, parent);
                break;
            default:
                drawVertical(c, parent);
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // count from RecyclerView.State drives the last-row test; itemCount from the adapter is
        // only used by the default branch.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, outRect keeps the values passed in, so the item gets no divider space.
        if(null == adapter) return;
        int itemCount = adapter.getItemCount();
        switch (mOrientation) {
            case HORIZONTAL_DIV:
                // Every item except the first reserves space on its left, so n items get n-1 gaps.
                if (position != 0) {
                    outRect.set(mDividerWidth, 0, 0, 0);
                }
                break;
            case VERTICAL_DIV:
                // Every item reserves space below it; with mHead the first item also reserves the
                // same amount above, and drawTop paints that space for the first child.
                if (mHead) {
                    if (position == 0) {
                        outRect.set(0, mDividerWidth, 0, mDividerWidth);
                    } else {
                        outRect.set(0, 0, 0, mDividerWidth);
                    }
                } else {
                    outRect.set(0, 0, 0, mDividerWidth);
                }
                break;
            case GRID_DIV:
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                // With any other layout manager, grid mode leaves outRect unchanged.
                if(lm instanceof GridLayoutManager){
                    int spanCount = ((GridLayoutManager)lm).getSpanCount();
                    int column = position % spanCount;
                    if (mGridDrawSide) {
                        // With spanCount 3: position 0 gets all four sides, 1 and 2 get top, right
                        // and bottom, 3 and 6 get left, right and bottom, and the rest get right
                        // and bottom.
                        if(position == 0){
                            //第1个，偏移l,t,r,b
                            outRect.set(mDividerWidth,mDividerWidth,mDividerWidth,mDividerWidth);
                        }else if(position + 1 <= spanCount){
                            //第一排，偏移t,r,b
                            outRect.set(0,mDividerWidth,mDividerWidth,mDividerWidth);
                        }else if((position + spanCount) % spanCount == 0){
                            //第一列，偏移l,r,b
                            outRect.set(mDividerWidth,0,mDividerWidth,mDividerWidth);
                        }else{
                            //只偏移r,b
                            outRect.set(0, 0, mDividerWidth,mDividerWidth);
                        }
                    } else {
                        // 按列平分分割线宽度：第一列 left = 0，最后一列 right = 0
                        int left = column * mDividerWidth / spanCount;
                        // With width 12 and 3 spans, columns 0, 1 and 2 get left/right of 0/8, 4/4
                        // and 8/0. Each pair of neighbours adds up to 12, and every item loses 8
                        // pixels, so all columns stay the same width.
                        int right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
                        int top = 0;
                        int bottom = 0;
                        if (mHead && position < spanCount) {
                            top = mDividerWidth;
                        }
                        // Rows other than the last reserve bottom space for the line drawn under
                        // them.
                        if (!isLastRow(position, spanCount, count)) {
                            bottom = mDividerWidth;
                        }
                        outRect.set(left, top, right, bottom);
                    }
                }
                break;
            default:
                if(position != itemCount -1){
                    outRect.set(0, 0, 0, mDividerWidth);
                }
                break;
        }
    }

    /**
     * Treats the final childCount % spanCount positions as the last row, or a full row when the
     * count divides evenly. With 7 items and 3 spans, positions 6 and up are last; with 6 items,
     * positions 3 and up. One span is counted per item.
     */
    private boolean isLastRow(int pos, int spanCount, int childCount) {
        int remainCount = childCount % spanCount;
        if (remainCount == 0) remainCount = spanCount;
        return pos >= childCount - remainCount;
    }

    /**
     * 绘制水平 分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            drawLeft(c, child, parent);
        }
    }

    /**
     * 绘制垂直 分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The strip above a child sits in the bottom space of the child before it; for the
            // first child it sits in the top space that mHead reserves.
            drawTop(c, child, parent);
        }
    }

    /**
     * 绘制网格 分割线
     */
    private void drawGrid(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int position;
        int spanCount;
        int column;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            position = parent.getChildAdapterPosition(child);
            if(parent.getLayoutManager() instanceof GridLayoutManager){
                spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
                column = position % spanCount;
                drawBottom(c, child, parent);
                // The pre-decrement turns the local spanCount into the index of the last column,
                // so with 3 spans only columns 0 and 1 get a right strip. With mGridDrawSide set,
                // only bottom strips are painted.
                if (!mGridDrawSide && column < --spanCount) {
                    drawRight(c, child, parent);
                }
            }
        }
    }

    /**
     * 绘制左边分割线
     */
    private void drawLeft(Canvas c, View mChild, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mChild.getLayoutParams();
        // The strip ends at the child's left margin edge, inside the offset space rather than over
        // the child.
        int left = mChild.getLeft() - mDividerWidth - params.leftMargin;
        int top = mChild.getTop() - params.topMargin;
        int right = mChild.getLeft() - params.leftMargin;
        int bottom;
        if (isGridLayoutManager(parent)) {
            // In a grid the strip is lengthened by one divider width so it also covers the corner
            // below the child.
            bottom = mChild.getBottom() + params.bottomMargin + mDividerWidth;
        } else {
            bottom = mChild.getBottom() + params.bottomMargin;
        }
        c.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * 绘制顶部分割线
     */
    private void drawTop(Canvas c, View mChild, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mChild.getLayoutParams();
        int left;
        int top = mChild.getTop() - params.topMargin - mDividerWidth;
        int right = mChild.getRight() + params.rightMargin;
        int bottom = mChild.getTop() - params.topMargin;
        if (isGridLayoutManager(parent)) {
            // In a grid the strip starts one divider width further left to cover the corner.
            left = mChild.getLeft() - params.leftMargin - mDividerWidth;
        } else {
            left = mChild.getLeft() - params.leftMargin;
        }
        c.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * 绘制右边分割线
     */
    private void drawRight(Canvas c, View mChild, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mChild.getLayoutParams();
        int left = mChild.getRight() + params.rightMargin;
        int right = left + mDividerWidth;
        int bottom = mChild.getBottom() + params.bottomMargin;
        int top;
        if (isGridLayoutManager(parent)) {
            // In a grid the right strip rises one divider width to close the corner with the
            // bottom line of the row above.
            top = mChild.getTop() - params.topMargin - mDividerWidth;
        } else {
            top = mChild.getTop() - params.topMargin;
        }
        c.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * 绘制底部分割线
     */
    private void drawBottom(Canvas c, View mChild, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mChild.getLayoutParams();
        int left = mChild.getLeft() - params.leftMargin;
        int top = mChild.getBottom() + params.bottomMargin;
        int bottom = top + mDividerWidth;
        int right;
        if (isGridLayoutManager(parent)) {
            // In a grid the bottom strip runs one divider width past the right margin, covering
            // the crossing with the right strip.
            right = mChild.getRight() + params.rightMargin + mDividerWidth;
        } else {
            right = mChild.getRight() + params.rightMargin;
        }
        c.drawRect(left, top, right, bottom, mPaint);
    }



    /**
     * 判断是否为网格布局
     */
    private boolean isGridLayoutManager(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    /**
     * Stores the mode that both onDraw and getItemOffsets switch on.
     */
    public void setOrientation(int orientation) {
        // 校验的是当前已设置的类型
        if (mOrientation != VERTICAL_DIV && mOrientation != HORIZONTAL_DIV && mOrientation != GRID_DIV) {
            throw new IllegalArgumentException("ItemDecorationPowerful：分割线类型设置异常");
        }
        this.mOrientation = orientation;
    }

}
