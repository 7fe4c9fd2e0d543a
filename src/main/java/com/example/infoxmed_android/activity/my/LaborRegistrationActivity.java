package com.example.infoxmed_android.activity.my;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 劳务登记（H5 newLw-h5）。Callers pass the page in "url"; a link ending in "token=" gets the
 * stored token appended before BaseWebViewActivity loads it.
 */
public class LaborRegistrationActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        String url = getIntent().getStringExtra(WEB_URL);
        if (url != null && url.endsWith("token=")) {
            getIntent().putExtra(WEB_URL, url + SpzUtils.getString("token"));
        }
        if (getIntent().getStringExtra(TITLE) == null) {
            getIntent().putExtra(TITLE, "劳务登记");
        }
        super.initView();
    }
}
