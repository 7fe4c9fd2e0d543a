/*
 * Hosts a HomeSearchView in a frame below a title bar that has a back icon. The search itself, and
 * opening its results, happen inside that view.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.HomeSearchView;

/**
 * 首页搜索：承载 HomeSearchView（检索框、检索字段、热搜、历史），检索后由它打开 PublicSearchActivity。
 * Opened from the home search bar with the search_in animation, closed with search_out.
 */
public class HomeSearchActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("搜索")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        FrameLayout frameLayout = findViewById(R.id.fl_home_search);
        // The search view is built in code with this activity as its context, so it lives and dies
        // with this screen.
        frameLayout.addView(new HomeSearchView(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so that closing uses these animations instead of the default;
        // the title-bar back icon goes through finish() as well.
        overridePendingTransition(R.anim.search_in, R.anim.search_out);
    }
}
