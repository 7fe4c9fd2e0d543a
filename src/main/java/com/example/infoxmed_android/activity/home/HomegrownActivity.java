/*
 * Builds the new-drug page URL and passes it to BaseWebViewActivity through intent extras before
 * the base class reads them.
 */
package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 国产新药详情（药品上市卡片）。Reads the drug "id" (a String) and shows the new-drug H5 page.
 */
public class HomegrownActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        String id = getIntent().getStringExtra("id");
        // The saved token is placed after every "token=" in the template, then the drug id is
        // appended; a missing id leaves the URL ending where the template ends.
        String url = LinkWeb.newDrugDetails.replace("token=", "token=" + SpzUtils.getString("token")) + (id == null ? "" : id);
        getIntent().putExtra(WEB_URL, url);
        getIntent().putExtra(TITLE, "药品详情");
        super.initView();
    }
}
