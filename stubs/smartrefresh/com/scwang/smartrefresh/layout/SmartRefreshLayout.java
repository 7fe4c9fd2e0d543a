// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
// serves. A ViewGroup that lays out its content child with a header above it and a footer below.
// Pulling down at the top (or autoRefresh()) past the header height calls the refresh listener;
// pulling up at the bottom (or autoLoadMore()) past the footer height calls the load-more
// listener; finishRefresh/finishLoadMore put it back. With a TwoLevelHeader, pulling further
// opens the header's second floor until finishTwoLevel(). Moves jump, without animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View contentView;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableHeaderTranslationContent = true;
    private boolean noMoreData;
    private int headerHeight;
    private int footerHeight;
    private float headerMaxDragRate = 2.5f;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    /** Header pulled down: > 0; footer pulled up: < 0. */
    private int spinner;
    private float touchStartY;
    private int touchStartSpinner;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no header or footer among the children and no creator set, this stub adds none, so
        // pulling in that direction does nothing; the library instead falls back to its own
        // built-in header and footer.
        if (refreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (refreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != getView(refreshHeader) && child != getView(refreshFooter)) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                footer.setPrimaryColors(primaryColors);
            }
        }
        return this;
    }

    private static View getView(com.scwang.smartrefresh.layout.api.RefreshInternal internal) {
        return internal == null ? null : internal.getView();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentMeasuredHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            int childHeightSpec;
            if (child == contentView) {
                childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(innerHeight, lp.height == LayoutParams.WRAP_CONTENT
                        && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
            } else if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else {
                int h = child == getView(refreshFooter) ? footerHeight : headerHeight;
                childHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == contentView) {
                contentMeasuredHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentMeasuredHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = getView(refreshHeader);
        View footer = getView(refreshFooter);
        int contentBottom = top;
        if (contentView != null && contentView.getVisibility() != GONE) {
            int contentTop = top + (enableHeaderTranslationContent || spinner < 0 ? spinner : 0);
            contentView.layout(left, contentTop, left + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
            contentBottom = contentTop + contentView.getMeasuredHeight();
        }
        if (header != null && header.getVisibility() != GONE) {
            int headerBottom = top + Math.max(spinner, 0);
            header.layout(left, headerBottom - header.getMeasuredHeight(), left + header.getMeasuredWidth(), headerBottom);
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }

    // ---- gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                touchStartSpinner = spinner;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - touchStartY;
                if (Math.abs(dy) > touchSlop && canStartDrag(dy)) {
                    dragging = true;
                    touchStartY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canStartDrag(float dy) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading || state == RefreshState.TwoLevel) {
            return false;
        }
        if (dy > 0) {
            return enableRefresh && refreshHeader != null
                    && (contentView == null || !contentView.canScrollVertically(-1));
        }
        return enableLoadMore && !noMoreData && refreshFooter != null
                && (contentView == null || !contentView.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                touchStartSpinner = spinner;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE: {
                // Drag distance here is half the finger travel, clamped to headerMaxDragRate times
                // the header height (e.g. a 60 px header at rate 2.5 stops at 150 px); the library
                // instead damps the pull nonlinearly toward that limit.
                int target = touchStartSpinner + (int) ((event.getY() - touchStartY) / 2);
                if (target > 0) {
                    int max = (int) (headerHeight * headerMaxDragRate);
                    target = enableRefresh ? Math.min(target, max) : 0;
                    moveSpinner(target, true);
                    if (isTwoLevelHeader() && target >= headerHeight * ((TwoLevelHeader) refreshHeader).getFloorRate()) {
                        setState(RefreshState.ReleaseToTwoLevel);
                    } else {
                        setState(target >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    }
                } else {
                    target = enableLoadMore && !noMoreData ? Math.max(target, -footerHeight * 2) : 0;
                    moveSpinner(target, true);
                    setState(target == 0 ? RefreshState.None
                            : -target >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                released();
                return true;
            default:
                return true;
        }
    }

    private boolean isTwoLevelHeader() {
        return refreshHeader instanceof TwoLevelHeader && ((TwoLevelHeader) refreshHeader).isEnableTwoLevel();
    }

    private void released() {
        if (state == RefreshState.ReleaseToTwoLevel) {
            setState(RefreshState.TwoLevelReleased);
            if (((TwoLevelHeader) refreshHeader).openTwoLevel(this)) {
                moveSpinner(getMeasuredHeight(), false);
                setState(RefreshState.TwoLevel);
            } else {
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        } else if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (state != RefreshState.Refreshing && state != RefreshState.Loading && state != RefreshState.TwoLevel) {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    private void startRefresh() {
        // A refresh reloads the first page, so loading more is possible again.
        noMoreData = false;
        moveSpinner(headerHeight, false);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveSpinner(-footerHeight, false);
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int target, boolean isDragging) {
        spinner = target;
        requestLayout();
        // Only header positions of zero or more reach the multi-purpose listener here; the library
        // also reports footer moves through onFooterMoving.
        if (multiPurposeListener != null && target >= 0 && refreshHeader != null) {
            int max = (int) (headerHeight * headerMaxDragRate);
            multiPurposeListener.onHeaderMoving(refreshHeader, isDragging, headerHeight == 0 ? 0 : target * 1f / headerHeight,
                    target, headerHeight, max);
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    /** Called by TwoLevelHeader.finishTwoLevel(). */
    public void finishTwoLevel() {
        if (state == RefreshState.TwoLevel || state == RefreshState.TwoLevelReleased) {
            setState(RefreshState.TwoLevelFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        // This stub refuses only while refreshing or loading and calls the refresh listener at
        // once; the library refuses unless the state is None and calls the listener only after
        // animating the header open.
        if (!enableRefresh || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the header and footer are never given the result; the
        // library passes it to their onFinish and waits the delay that returns before closing.
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        // Only the flag is set here, which blocks later pulls up and autoLoadMore until
        // startRefresh clears it; the library also tells the footer through setNoMoreData so it
        // can show that state.
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        footerHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        primaryColors = colors;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
