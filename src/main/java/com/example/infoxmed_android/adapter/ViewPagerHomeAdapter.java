/*
 * Hands ViewPager2 a prebuilt list of fragments by position. The list is held as given, so the
 * page count follows its size.
 */
package com.example.infoxmed_android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages of the training assessment: one fragment per second-level tab.
 */
public class ViewPagerHomeAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    public ViewPagerHomeAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position; the position falls within 0 to
        // getItemCount()-1.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of failing on size().
        return mFragments == null ? 0 : mFragments.size();
    }
}
