/*
 * Serves fragments from the caller's list by position, and titles from the title list when it has
 * an entry at that index. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged
 * destroys and rebuilds the pages shown, and a fragment replaced in the list does appear.
 */
package com.example.infoxmed_android.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of fixed fragments, one per tab title. The two lists are read live, so callers that
 * change them call notifyDataSetChanged.
 */
public class PageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public PageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages other than the current one are kept
        // out of the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list gives null for the extra pages instead of throwing; for
        // example, three fragments and two titles leave the third tab without a title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
