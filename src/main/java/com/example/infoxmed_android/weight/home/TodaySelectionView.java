/*
 * Builds, in code, a centred column that fills its parent and holds three white texts: a bold
 * title, a line listing the sections and a back button. The title and the section line both open
 * SelectionTodayActivity through IntentUtils, using the Activity passed to the constructor. The
 * back button only notifies the listener.
 */
package com.example.infoxmed_android.weight.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.activity.home.SelectionTodayActivity;
import com.example.infoxmed_android.util.IntentUtils;

/**
 * "Second floor" of the home page, shown when the list is pulled far down: the entry to today's
 * selection (SelectionTodayActivity) and a button back to the home page, which is reported so the
 * host closes the second floor.
 */
public class TodaySelectionView extends LinearLayout {
    /**
     * Used to start SelectionTodayActivity. The Context argument is used only to create the views.
     */
    private final Activity mActivity;
    private onListener mListener;

    public TodaySelectionView(Context context, Activity activity) {
        super(context);
        this.mActivity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Gives the view its own MATCH_PARENT params, so it fills its parent when it is added
        // without other params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView tvTitle = new TextView(context);
        tvTitle.setText("今日精选");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.WHITE);
        addView(tvTitle);

        TextView tvEnter = new TextView(context);
        tvEnter.setText("热门文献 · 热门期刊 · 精选指南 · 资讯速递");
        tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEnter.setTextColor(Color.WHITE);
        tvEnter.setPadding(0, ConvertUtils.dp2px(12), 0, ConvertUtils.dp2px(24));
        addView(tvEnter);
        // Both texts open the same screen with null extras, so either one acts as the entry.
        tvTitle.setOnClickListener(v -> IntentUtils.getIntents().Intent(mActivity, SelectionTodayActivity.class, null));
        tvEnter.setOnClickListener(v -> IntentUtils.getIntents().Intent(mActivity, SelectionTodayActivity.class, null));

        TextView tvBack = new TextView(context);
        tvBack.setText("返回首页");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBack.setTextColor(Color.WHITE);
        int padding = ConvertUtils.dp2px(10);
        // The horizontal padding is twice the vertical: 20dp on the sides and 10dp at the top and
        // bottom.
        tvBack.setPadding(padding * 2, padding, padding * 2, padding);
        // With no listener set, tapping back does nothing. Closing the second floor is left
        // entirely to the host.
        tvBack.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.OnListener();
            }
        });
        addView(tvBack);
    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public interface onListener {
        void OnListener();
    }
}
