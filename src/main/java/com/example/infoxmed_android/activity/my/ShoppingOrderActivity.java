/*
 * Shows the shopping order screen, which consists only of the activity_shopping_order layout and a
 * title bar. The back icon finishes the activity. initData loads no data, so everything displayed
 * comes from the layout itself.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 功能描述：商城订单
 */
public class ShoppingOrderActivity extends BaseActivity {
    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("商城订单")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_shopping_order;
    }

    @Override
    public void initData() {

    }
}
