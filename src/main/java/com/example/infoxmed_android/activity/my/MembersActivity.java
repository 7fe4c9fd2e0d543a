package com.example.infoxmed_android.activity.my;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 会员页：member gates open it with the membership H5 page in "url". Paying, the agreement and
 * student certification work as in MemberCenterActivity, whose JS bridge this page shares.
 */
public class MembersActivity extends MemberCenterActivity {

    /**
     * Whether WebViews should be put on a hardware layer (VideoPlaybackActivity asks before
     * playing). Software layers are only needed before KitKat.
     */
    public static boolean shouldOpenHardware() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = LinkWeb.supremeVip + SpzUtils.getString("token");
        }
        boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (dark && !url.contains("type=dark")) {
            url += (url.contains("?") ? "&" : "?") + "type=dark";
        }
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(url);
    }
}
