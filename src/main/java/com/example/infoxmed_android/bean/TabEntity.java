/*
 * Adapts a fixed title to the tab layout library's CustomTabEntity interface. Both icon getters
 * return 0, the null resource id, for every tab.
 */
package com.example.infoxmed_android.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的 tab。
 */
public class TabEntity implements CustomTabEntity {

    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
