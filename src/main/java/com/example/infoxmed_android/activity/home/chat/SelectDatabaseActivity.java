/*
 * Supplies only the activity_select_database layout to BaseActivity; its view and data setup hooks
 * are empty.
 */
package com.example.infoxmed_android.activity.home.chat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

public class SelectDatabaseActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_select_database;
    }
}
