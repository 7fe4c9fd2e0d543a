package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 生日祝福页：BaseActivity.isBirthday opens it once on a logged-in user's birthday, with no
 * extras. It shows the birthday H5 page without a title bar.
 */
public class CakeActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        getIntent().putExtra(WEB_URL, LinkWeb.birthday + SpzUtils.getString("token"));
        getIntent().putExtra(SHOW_TITLE_BAR, 2);
        super.initView();
    }

    @Override
    protected boolean isBirthday() {
        // This is the birthday screen itself.
        return false;
    }
}
