// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: a header whose XML children form a "second floor". Pulled past getFloorRate() times the
// header height and released, it asks its OnTwoLevelListener and, on true, opens over the
// whole layout until finishTwoLevel(). A RefreshHeader among its children shows the state text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelHeader extends RelativeLayout implements RefreshHeader {
    private OnTwoLevelListener twoLevelListener;
    private boolean enableTwoLevel = true;
    private float floorRate = 1.9f;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    public boolean isEnableTwoLevel() {
        return enableTwoLevel;
    }

    public float getFloorRate() {
        return floorRate;
    }

    /** Asks the listener whether to open the second floor; without one it opens. */
    public boolean openTwoLevel(RefreshLayout layout) {
        return twoLevelListener == null || twoLevelListener.onTwoLevel(layout);
    }

    public TwoLevelHeader finishTwoLevel() {
        ViewParent parent = getParent();
        if (parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).finishTwoLevel();
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshHeader inner = innerHeader();
        if (inner != null) {
            inner.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshHeader inner = innerHeader();
        if (inner != null) {
            inner.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    private RefreshHeader innerHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }
}
