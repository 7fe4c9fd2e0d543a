/*
 * Lays out the department tree two levels deep in the common layout's list area: a bold heading
 * for each first-level entry, then a flexbox of chips for its children. The picks are the DataBean
 * objects held in mSelected, which every chip's click handler and both buttons share. Confirm
 * turns the picks into ChildrenHintBean items that carry only an id and a name, and reset empties
 * mSelected and restyles every chip in mChips. The sheet is capped at three quarters of the screen
 * height.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.flex.FlexChips;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_data.home.ai.expert_insight.ChildrenHintBean;
import com.yf.module_data.home.ai.expert_insight.DeptTreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Department filter of the expert list: each first-level department with its sub-departments as
 * chips (several may be picked). "确定" reports the picked sub-departments, "重置" clears them and
 * reports a reset. The picks are kept while the same popup is shown again.
 */
public class DepartmentLevelFilterPopupWinDown extends BottomPopupView {
    private final List<DeptTreeBean.DataBean> mTree;
    /**
     * Holds the same bean objects the chips were built from, in tap order, so contains and remove
     * find them again when a chip is tapped a second time.
     */
    private final List<DeptTreeBean.DataBean> mSelected = new ArrayList<>();
    /**
     * Every chip under every heading, in build order, so reset can restyle all of them.
     */
    private final List<TextView> mChips = new ArrayList<>();
    private onListener mListener;

    public DepartmentLevelFilterPopupWinDown(@NonNull Context context, List<DeptTreeBean.DataBean> tree) {
        super(context);
        this.mTree = tree;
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
        ((TextView) findViewById(R.id.tv_title)).setText("科室筛选");
        findViewById(R.id.tv_content).setVisibility(GONE);
        LinearLayout linList = findViewById(R.id.lin_list);
        if (mTree != null) {
            for (DeptTreeBean.DataBean level1 : mTree) {
                TextView title = new TextView(getContext());
                title.setText(level1.getName());
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTextColor(Color.parseColor("#121826"));
                title.setPadding(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(6));
                linList.addView(title);
                FlexboxLayout flexbox = FlexChips.addFlexbox(linList);
                List<DeptTreeBean.DataBean> children = level1.getChildren();
                // A first-level department with no children becomes its own single chip so it can
                // still be picked; the new list leaves the bean's own children field untouched.
                if (children == null || children.isEmpty()) {
                    children = new ArrayList<>();
                    children.add(level1);
                }
                for (DeptTreeBean.DataBean child : children) {
                    // The highlight follows mSelected, so picks remain when this same instance is
                    // shown again.
                    TextView chip = FlexChips.addChip(flexbox, child.getName(), mSelected.contains(child));
                    chip.setTag(child);
                    chip.setOnClickListener(v -> {
                        // Toggle: a picked department is removed and an unpicked one added, and
                        // the chip is then restyled from the list so the two stay in step.
                        if (mSelected.contains(child)) {
                            mSelected.remove(child);
                        } else {
                            mSelected.add(child);
                        }
                        FlexChips.style(chip, mSelected.contains(child));
                    });
                    mChips.add(chip);
                }
            }
        }
        TextView tvReset = findViewById(R.id.tv_cancel);
        tvReset.setText("重置");
        tvReset.setOnClickListener(v -> {
            // Clears every pick before reporting the reset; the popup closes even without a
            // listener.
            mSelected.clear();
            for (TextView chip : mChips) {
                FlexChips.style(chip, false);
            }
            if (mListener != null) {
                mListener.OnResetListener();
            }
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // With nothing picked the sheet stays open with a toast and reports nothing.
            if (mSelected.isEmpty()) {
                ToastUtils.show("请选择科室");
                return;
            }
            // Example: picking a department with id 12 and then one with id 5 reports two hints in
            // that tap order, each holding only the copied id and name.
            List<ChildrenHintBean> hints = new ArrayList<>();
            for (DeptTreeBean.DataBean dept : mSelected) {
                ChildrenHintBean hint = new ChildrenHintBean();
                hint.setId(dept.getId());
                hint.setName(dept.getName());
                hints.add(hint);
            }
            if (mListener != null) {
                mListener.OnListener(hints);
            }
            dismiss();
        });
    }

    @Override
    protected int getMaxHeight() {
        // Example: a screen 2400 pixels tall caps the sheet at 1800 pixels, and the int cast drops
        // any fraction.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.75f);
    }

    public interface onListener {
        void OnListener(List<ChildrenHintBean> childrenHintBeanArrayList);

        void OnResetListener();
    }
}
