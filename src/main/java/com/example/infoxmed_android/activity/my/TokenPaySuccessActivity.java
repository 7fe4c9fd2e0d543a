/*
 * Displays the result of a token recharge: initView binds the title-bar back icon and the amount,
 * balance, price, method and time fields, then initData fills them with fixed text and attaches
 * the click handlers. The handlers only close the page or show a toast; nothing is read from the
 * intent or the network.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

public class TokenPaySuccessActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvAmount, tvBalanceTop, tvRechargePrice, tvBalanceCard;
    private TextView tvPayMethod, tvPayTime, tvFinish, tvRechargeAgain;

    @Override
    public int intiLayout() {
        return R.layout.activity_token_pay_success;
    }

    @Override
    public void initView() {
        // 绑定控件
        ivBack = (ImageView) findViewById(R.id.title_leftIco);  // 返回按钮
        tvAmount = findViewById(R.id.tv_amount);  // 本次充值代币数量的textView
        tvBalanceTop = findViewById(R.id.tv_balance_top);  // 顶部余额代币数量的textView
        tvRechargePrice = findViewById(R.id.tv_recharge_price);  // 充值金额的textView
        tvBalanceCard = findViewById(R.id.tv_balance_card);  // 底部卡片余额代币数量的textView
        tvPayMethod = findViewById(R.id.tv_pay_method);  // 支付方式的textView
        tvPayTime = findViewById(R.id.tv_pay_time);  // 支付时间的textView
        tvFinish = findViewById(R.id.tv_finish);  // 完成按钮
        tvRechargeAgain = findViewById(R.id.tv_recharge_again);  // 再次充值
    }

    @Override
    public void initData() {
        // 模拟数据
        tvAmount.setText("25,000,000");  // 本次充值代币数量
        // The same literal amount is written to the recharge, top-balance and card-balance fields,
        // so they always match on this screen; initView must have run first or these fields are
        // null.
        tvBalanceTop.setText("25,000,000");  // 顶部余额
        tvRechargePrice.setText("¥5000");  // 充值金额
        tvBalanceCard.setText("25,000,000");  // 底部余额
        tvPayMethod.setText("系统支付");  // 支付方式
        tvPayTime.setText("2026-04-22 14:21:21");  // 支付时间

        // 设置点击事件
        initListener();
    }

    // 所有点击事件集中处理
    private void initListener() {
        // 返回按钮：返回上一页
        ivBack.setOnClickListener(view -> finish());

        // 完成按钮：提示并关闭页面
        tvFinish.setOnClickListener(view -> {
            // Done both toasts and closes, while the recharge-again button below only toasts and
            // leaves the page open.
            Toast.makeText(this, "点击了完成", Toast.LENGTH_SHORT).show();
            finish();
        });

        // 再次充值：点击提示
        tvRechargeAgain.setOnClickListener(view ->
                Toast.makeText(this, "前往再次充值界面", Toast.LENGTH_SHORT).show()
        );
    }

}
