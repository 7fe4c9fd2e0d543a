package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * Quick navigation of the course / video categories, dropped under the "快速导航" button: every
 * category as a chip, the current one highlighted. A tap reports the category's position and
 * closes.
 */
public class MedicalCourseNavigatioPopupWindow extends PartShadowPopupView {
    private final List<String> mTitles;
    private final int mCurrent;
    private onListener mListener;

    public MedicalCourseNavigatioPopupWindow(@NonNull Context context, List<String> titles, int current) {
        super(context);
        this.mTitles = titles;
        this.mCurrent = current;
    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_title).setVisibility(GONE);
        findViewById(R.id.tv_content).setVisibility(GONE);
        findViewById(R.id.lin_buttons).setVisibility(GONE);
        LinearLayout linList = findViewById(R.id.lin_list);
        FlexboxLayout flexbox = new FlexboxLayout(getContext());
        flexbox.setFlexWrap(FlexWrap.WRAP);
        linList.addView(flexbox);
        if (mTitles == null) {
            return;
        }
        for (int i = 0; i < mTitles.size(); i++) {
            TextView chip = new TextView(getContext());
            chip.setText(mTitles.get(i));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int h = ConvertUtils.dp2px(12);
            chip.setPadding(h, ConvertUtils.dp2px(6), h, ConvertUtils.dp2px(6));
            boolean selected = i == mCurrent;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(ConvertUtils.dp2px(4));
            bg.setColor(Color.parseColor(selected ? "#ECF2FE" : "#F5F7FB"));
            chip.setBackground(bg);
            chip.setTextColor(Color.parseColor(selected ? "#286BE7" : "#515767"));
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
            final int position = i;
            chip.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnListener(position);
                }
                dismiss();
            });
            flexbox.addView(chip, lp);
        }
    }

    public interface onListener {
        void OnListener(int potion);
    }
}
