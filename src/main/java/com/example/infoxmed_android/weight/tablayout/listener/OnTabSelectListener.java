package com.example.infoxmed_android.weight.tablayout.listener;

/**
 * Tab taps of CommonTabLayout: onTabSelect for a new tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
