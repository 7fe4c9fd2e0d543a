package com.example.infoxmed_android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.infoxmed_android.adapter.viewpager.PageAdapter;

import java.util.List;

/**
 * Pager over a fragment list the host changes in place (cleared and refilled on each search), so
 * every notifyDataSetChanged rebuilds the pages. A PageAdapter without tab titles.
 */
public class ClinicalViewPagerAdapter extends PageAdapter {

    public ClinicalViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
