package com.example.infoxmed_android.weight.sidebar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Search result pages, one per title; the host builds each page's fragment in getFragment. A new
 * adapter is made for each search, so every page is rebuilt.
 */
public class TabTextPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] mTitles;
    private TabPagerListener mListener;

    public TabTextPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
    }

    public void setListener(TabPagerListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mListener == null ? null : mListener.getFragment(position);
        return fragment != null ? fragment : new Fragment();
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
