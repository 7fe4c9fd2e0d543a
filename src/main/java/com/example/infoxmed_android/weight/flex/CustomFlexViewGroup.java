/*
 * Builds a vertical layout once, in the constructor. For each Filter it adds a title TextView and
 * a FlexboxLayout of chips from FlexChips. Each chip shows sub_title when that is non-empty and
 * title otherwise, and starts in its bean's isClick state. Chip taps change the shared
 * SearchAgeBean objects directly, then restyle the whole group from those beans.
 */
package com.example.infoxmed_android.weight.flex;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.bean.Filter;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * The filter groups of the search filter panels: for each Filter its name, then its choices as
 * wrapping chips. A tap toggles the choice's isClick on the given beans (clearing the others of
 * the group when it is single choice), which the panel reads on submit.
 */
public class CustomFlexViewGroup extends LinearLayout {
    /**
     * The caller's list itself, kept by reference, so selection changes made here are visible to
     * the caller.
     */
    private final List<Filter> mFilters;

    public CustomFlexViewGroup(Context context, List<Filter> filters) {
        super(context);
        this.mFilters = filters;
        setOrientation(VERTICAL);
        build();
    }

    private void build() {
        // Clears any children so the view holds only the groups built from mFilters.
        removeAllViews();
        if (mFilters == null) {
            return;
        }
        for (Filter filter : mFilters) {
            TextView title = new TextView(getContext());
            title.setText(filter.getName());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(Color.parseColor("#121826"));
            title.setPadding(0, ConvertUtils.dp2px(12), 0, ConvertUtils.dp2px(6));
            addView(title);
            // The flexbox is added before the null check on items, so a filter with a null list
            // still gets its title and an empty chip row.
            FlexboxLayout flexbox = FlexChips.addFlexbox(this);
            List<SearchAgeBean> items = filter.getList();
            if (items == null) {
                continue;
            }
            for (SearchAgeBean item : items) {
                TextView chip = FlexChips.addChip(flexbox, TextUtils.isEmpty(item.getSub_title()) ? item.getTitle() : item.getSub_title(), item.isClick());
                chip.setGravity(Gravity.CENTER);
                chip.setOnClickListener(v -> {
                    // In a single-choice group, selecting first clears every item and then sets
                    // this one. Tapping an already selected chip just clears it, so a
                    // single-choice group can end with nothing selected.
                    boolean select = !item.isClick();
                    if (select && !filter.isMultipleChoice()) {
                        for (SearchAgeBean other : items) {
                            other.setClick(false);
                        }
                    }
                    item.setClick(select);
                    // Child i corresponds to items.get(i) because the chips were added to this
                    // flexbox in list order. For example, in a single-choice group A, B, C with B
                    // selected, tapping C clears all three, sets C, and this loop restyles A, B
                    // and C.
                    for (int i = 0; i < flexbox.getChildCount(); i++) {
                        FlexChips.style((TextView) flexbox.getChildAt(i), items.get(i).isClick());
                    }
                });
            }
        }
    }
}
