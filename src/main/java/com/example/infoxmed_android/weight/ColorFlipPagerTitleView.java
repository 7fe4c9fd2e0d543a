/*
 * Switches the tab title colour at a fixed point of the swipe, driven by the indicator's leave and
 * enter callbacks.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose colour flips from normal to selected half way through a swipe, instead of
 * fading gradually.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * 0.5 places the switch at the middle of the swipe.
     */
    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // For the tab being left, 0.3 keeps the selected colour and 0.6 switches it to the normal
        // colour.
        if (leavePercent >= mChangePercent) {
            setTextColor(getNormalColor());
        } else {
            setTextColor(getSelectedColor());
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The tab being entered mirrors this: from 0.5 on it takes the selected colour.
        if (enterPercent >= mChangePercent) {
            setTextColor(getSelectedColor());
        } else {
            setTextColor(getNormalColor());
        }
    }

    /**
     * Left empty, so the colour is set only by onLeave and onEnter.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
