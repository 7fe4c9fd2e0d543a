/*
 * Shows the activity_meeting_details_annex layout and nothing more: initView and initData are
 * empty, so no views are bound and no data is loaded.
 */
package com.example.infoxmed_android.activity.home.conference;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

/**
 * 文件
 */
public class IMCDetailsAnnexActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    @Override
    public int intiLayout() {
        return R.layout.activity_meeting_details_annex;
    }
}
