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
import com.example.infoxmed_android.bean.college.HwVideoMenuBean;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-categories of one overseas-video category, dropped under the category strip. Several can be
 * picked (the picks are stored on the beans). "确定" reports the picked names joined by "、" and
 * their ids; "重置" clears the picks and reports a reset.
 */
public class CollegeMenuPopupwindow extends PartShadowPopupView {
    private final List<HwVideoMenuBean.DataBean.SubListBean> mSubList;
    private final List<TextView> mChips = new ArrayList<>();
    private onListener mListener;

    public CollegeMenuPopupwindow(@NonNull Context context, List<HwVideoMenuBean.DataBean.SubListBean> subList) {
        super(context);
        this.mSubList = subList;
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
        LinearLayout linList = findViewById(R.id.lin_list);
        FlexboxLayout flexbox = new FlexboxLayout(getContext());
        flexbox.setFlexWrap(FlexWrap.WRAP);
        linList.addView(flexbox);
        if (mSubList != null) {
            for (HwVideoMenuBean.DataBean.SubListBean item : mSubList) {
                TextView chip = new TextView(getContext());
                chip.setText(item.getSecondCategoryShow());
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int h = ConvertUtils.dp2px(12);
                chip.setPadding(h, ConvertUtils.dp2px(6), h, ConvertUtils.dp2px(6));
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
                style(chip, item.isSelected());
                chip.setOnClickListener(v -> {
                    item.setSelected(!item.isSelected());
                    style(chip, item.isSelected());
                });
                mChips.add(chip);
                flexbox.addView(chip, lp);
            }
        }
        TextView tvReset = findViewById(R.id.tv_cancel);
        tvReset.setText("重置");
        tvReset.setOnClickListener(v -> {
            if (mSubList != null) {
                for (int i = 0; i < mSubList.size(); i++) {
                    mSubList.get(i).setSelected(false);
                    style(mChips.get(i), false);
                }
            }
            if (mListener != null) {
                mListener.OnResetListener();
            }
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<Integer> ids = new ArrayList<>();
            StringBuilder content = new StringBuilder();
            if (mSubList != null) {
                for (HwVideoMenuBean.DataBean.SubListBean item : mSubList) {
                    if (item.isSelected()) {
                        ids.add(item.getId());
                        if (content.length() > 0) {
                            content.append("、");
                        }
                        content.append(item.getSecondCategoryShow());
                    }
                }
            }
            if (ids.isEmpty()) {
                ToastUtils.show("请选择分类");
                return;
            }
            if (mListener != null) {
                mListener.OnConfirmationListener(content.toString(), ids);
            }
            dismiss();
        });
    }

    private static void style(TextView chip, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ConvertUtils.dp2px(4));
        bg.setColor(Color.parseColor(selected ? "#ECF2FE" : "#F5F7FB"));
        chip.setBackground(bg);
        chip.setTextColor(Color.parseColor(selected ? "#286BE7" : "#515767"));
    }

    public interface onListener {
        void OnConfirmationListener(String content, List<Integer> integerList);

        void OnResetListener();
    }
}
