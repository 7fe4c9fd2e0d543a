package com.example.infoxmed_android.weight.flex;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The wrapping rows of text chips in the filter views and drop-downs: 13sp text in a rounded box,
 * blue on light blue when selected, grey on grey otherwise.
 */
public final class FlexChips {

    private FlexChips() {
    }

    /**
     * A new wrapping FlexboxLayout added at the end of parent.
     */
    public static FlexboxLayout addFlexbox(ViewGroup parent) {
        FlexboxLayout flexbox = new FlexboxLayout(parent.getContext());
        flexbox.setFlexWrap(FlexWrap.WRAP);
        parent.addView(flexbox);
        return flexbox;
    }

    /**
     * A new chip with this text, styled as selected or not, added at the end of flexbox.
     */
    public static TextView addChip(FlexboxLayout flexbox, CharSequence text, boolean selected) {
        TextView chip = new TextView(flexbox.getContext());
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = ConvertUtils.dp2px(12);
        chip.setPadding(h, ConvertUtils.dp2px(6), h, ConvertUtils.dp2px(6));
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        style(chip, selected);
        flexbox.addView(chip, lp);
        return chip;
    }

    public static void style(TextView chip, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ConvertUtils.dp2px(4));
        bg.setColor(Color.parseColor(selected ? "#ECF2FE" : "#F5F7FB"));
        chip.setBackground(bg);
        chip.setTextColor(Color.parseColor(selected ? "#286BE7" : "#515767"));
    }
}
