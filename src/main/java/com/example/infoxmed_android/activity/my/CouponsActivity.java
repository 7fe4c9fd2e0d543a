/*
 * Shows a coupon screen whose title bar has a back icon that closes the activity; no data is
 * loaded.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

//优惠券
public class CouponsActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("优惠券")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {

    }
}
