// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: the classic header, a spinner and a line of state text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the spinner only while Refreshing and fixed titles per state, and fills the last-update
 * line only on RefreshFinish, so that line stays empty until the first refresh ends; the library
 * header also draws an arrow and keeps the last update time across launches.
 */
public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {
    private final TextView lastTimeText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText.setText("下拉可以刷新");
        lastTimeText = new TextView(context);
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTimeText.setTextColor(0xFF999999);
        lastTimeText.setPadding(dp(8), 0, 0, 0);
        addView(lastTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsHeader setDrawableSize(float sizeDp) {
        setDrawableSizePx(dp(sizeDp));
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float marginDp) {
        setDrawableMarginRightPx(dp(marginDp));
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public ClassicsHeader setTextSizeTime(float sizeSp) {
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        lastTimeText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        progressView.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case PullDownToRefresh:
                titleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case ReleaseToTwoLevel:
                titleText.setText("释放进入二楼");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                titleText.setText("刷新完成");
                lastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
                break;
            default:
                break;
        }
    }
}
