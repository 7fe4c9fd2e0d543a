package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Scrollable tab row of the second-level training categories; setTitle replaces all tabs.
 */
public class TwoLevelTabLayout extends TabLayout {

    public TwoLevelTabLayout(Context context) {
        this(context, null);
    }

    public TwoLevelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public void setTitle(List<String> titles) {
        removeAllTabs();
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
    }
}
