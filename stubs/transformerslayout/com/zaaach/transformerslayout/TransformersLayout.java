// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry here serves: a horizontally scrolling menu grid of "lines" rows and "spanCount" columns per page,
// read row by row within each page, with a small scroll bar under it when there is more than
// one page.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which reads span count, lines, paging and scroll-bar settings from its XML
 * attributes, this stub ignores attrs and takes them only from apply(TransformersOptions), and
 * load reads pagingMode, so apply must come first. Pages are built with a horizontal grid whose
 * span count is the row count, and dataIndex reorders positions so each page reads row by row:
 * with 2 lines and 5 columns, positions 0, 1, 2 show items 0, 5, 1. The item count is rounded up
 * to whole pages, so 12 items give 20 cells and the last 8 are hidden. Lines shrink to the rows
 * the data needs, so 3 items in 5 columns use one row.
 */
public class TransformersLayout<T> extends LinearLayout {
    private final RecyclerView recyclerView;
    private final ScrollBar scrollBar;
    private TransformersOptions options = new TransformersOptions();
    private final List<T> dataList = new ArrayList<>();
    private final List<OnTransformersItemClickListener> clickListeners = new ArrayList<>();
    private TransformersHolderCreator<T> creator;
    private boolean snapAttached;
    /** Rows in use: fewer than options.lines when the data fills fewer rows. */
    private int lines = 1;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollBar = new ScrollBar(context);
        addView(scrollBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                scrollBar.invalidate();
            }
        });
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        if (options != null) {
            this.options = options;
        }
        LayoutParams lp = (LayoutParams) scrollBar.getLayoutParams();
        lp.width = this.options.scrollBarWidth;
        lp.height = this.options.scrollBarHeight;
        lp.topMargin = this.options.scrollBarTopMargin;
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        scrollBar.setLayoutParams(lp);
        return this;
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        clickListeners.add(listener);
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        this.creator = creator;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        if (options.pagingMode && !snapAttached) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            snapAttached = true;
        }
        recyclerView.setAdapter(new Adapter());
        notifyDataChanged(data);
    }

    public void notifyDataChanged(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        int span = Math.max(1, options.spanCount);
        lines = Math.max(1, Math.min(options.lines, (dataList.size() + span - 1) / span));
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(lines);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        scrollBar.setVisibility(dataList.size() > pageSize() ? VISIBLE : GONE);
    }

    public List<T> getDataList() {
        return dataList;
    }

    private int pageSize() {
        return lines * Math.max(1, options.spanCount);
    }

    /** Data index shown at an adapter position, so that each page reads row by row. */
    private int dataIndex(int adapterPosition) {
        int pageSize = pageSize();
        int page = adapterPosition / pageSize;
        int within = adapterPosition % pageSize;
        return page * pageSize + (within % lines) * options.spanCount + within / lines;
    }

    private class Adapter extends RecyclerView.Adapter<Holder<T>> {
        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / Math.max(1, options.spanCount)
                    : getResources().getDisplayMetrics().widthPixels / Math.max(1, options.spanCount);
            itemView.setLayoutParams(lp);
            return creator.createHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            final int index = dataIndex(position);
            if (index >= dataList.size()) {
                holder.itemView.setVisibility(INVISIBLE);
                holder.itemView.setOnClickListener(null);
                return;
            }
            holder.itemView.setVisibility(VISIBLE);
            holder.onBind(getContext(), dataList, dataList.get(index), index);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnTransformersItemClickListener listener : clickListeners) {
                        listener.onItemClick(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            int pageSize = pageSize();
            return (dataList.size() + pageSize - 1) / pageSize * pageSize;
        }
    }

    /** Track with a thumb that follows the grid's horizontal scroll. */
    private class ScrollBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        ScrollBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = options.scrollBarRadius;
            paint.setColor(options.scrollBarTrackColor);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            int range = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            int offset = recyclerView.computeHorizontalScrollOffset();
            if (range <= extent) {
                return;
            }
            float thumbWidth = options.scrollBarThumbFixedMode && options.scrollBarThumbWidth > 0
                    ? options.scrollBarThumbWidth : getWidth() * extent / (float) range;
            float left = (getWidth() - thumbWidth) * offset / (float) (range - extent);
            paint.setColor(options.scrollBarThumbColor);
            rect.set(left, 0, left + thumbWidth, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
