/*
 * Builds one chip per sub-category inside a flexbox added to the common layout's list area, with
 * the common title and body hidden. Selection state lives on the SubListBean objects themselves,
 * so the chips start from each bean's current flag and a list passed in again keeps its picks.
 * Reset and confirm both read that same list, and mChips holds the chips in list order so that
 * reset can restyle them by index.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.college.HwVideoMenuBean;
import com.example.infoxmed_android.weight.flex.FlexChips;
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
    /**
     * Same order and size as mSubList, one chip per bean, which lets reset pair each chip with its
     * bean by index.
     */
    private final List<TextView> mChips = new ArrayList<>();
    /**
     * Optional; with none set, both buttons still close the popup.
     */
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
        FlexboxLayout flexbox = FlexChips.addFlexbox(linList);
        if (mSubList != null) {
            for (HwVideoMenuBean.DataBean.SubListBean item : mSubList) {
                // The initial highlight comes from the bean, so picks made in an earlier popup
                // over the same list show again.
                TextView chip = FlexChips.addChip(flexbox, item.getSecondCategoryShow(), item.isSelected());
                chip.setOnClickListener(v -> {
                    // The bean's flag is flipped first and the chip is then restyled from it, so
                    // chip and bean always agree.
                    item.setSelected(!item.isSelected());
                    FlexChips.style(chip, item.isSelected());
                });
                mChips.add(chip);
            }
        }
        TextView tvReset = findViewById(R.id.tv_cancel);
        tvReset.setText("重置");
        tvReset.setOnClickListener(v -> {
            if (mSubList != null) {
                for (int i = 0; i < mSubList.size(); i++) {
                    // Clears the flag on every bean, which changes the caller's list too, and
                    // plain-styles the chip at the same index.
                    mSubList.get(i).setSelected(false);
                    FlexChips.style(mChips.get(i), false);
                }
            }
            if (mListener != null) {
                // The reset is reported and the popup closed even when nothing was picked.
                mListener.OnResetListener();
            }
            dismiss();
        });
        // Collects the picks in list order: beans named A and C with ids 3 and 7 give "A、C" and
        // [3, 7], since the separator is added only before the second and later names.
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
            // With no pick the popup stays open with a toast, and nothing is reported.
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

    public interface onListener {
        void OnConfirmationListener(String content, List<Integer> integerList);

        void OnResetListener();
    }
}
