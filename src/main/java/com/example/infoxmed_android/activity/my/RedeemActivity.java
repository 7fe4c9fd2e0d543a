/*
 * Lists products that can be bought with sign-in points or, in records mode, the user's past
 * exchanges, using the shared list screen base. isRecords reads the records extra each time it is
 * called. It decides the title, the endpoint, each row's text and whether tapping does anything.
 * Tapping a product opens a confirm dialog; confirming posts the product id to the exchange
 * endpoint, and the outcome is shown as a toast.
 */
package com.example.infoxmed_android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换（签到海报 → 兑换）：可兑换的商品（sign/getProductList），确认后兑换（sign/exchangeProduct）。
 * With "records" true it lists the user's exchanges instead (sign/getExchangeList), reached from
 * the title's 兑换记录.
 */
public class RedeemActivity extends ScreensListActivity {

    /**
     * Defaults to false, so a plain launch shows the products.
     */
    private boolean isRecords() {
        return getIntent().getBooleanExtra("records", false);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_redeem;
    }

    @Override
    protected String getScreenTitle() {
        return isRecords() ? "兑换记录" : "积分兑换";
    }

    @Override
    public void initView() {
        super.initView();
        // Only products mode gets the 兑换记录 button. It opens a new instance of this activity in
        // records mode, which has no such button, so records screens cannot nest.
        if (!isRecords()) {
            TextView tvRecords = findViewById(R.id.title_right);
            tvRecords.setVisibility(View.VISIBLE);
            tvRecords.setText("兑换记录");
            tvRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("records", true);
                    IntentUtils.getIntents().Intent(RedeemActivity.this, RedeemActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected String getUrl() {
        // putParams adds nothing, so both lists are requested without extra parameters.
        return isRecords() ? ApiContacts.getExchangeList : ApiContacts.getProductList;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, null, "productName", "name", "title") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                // Runs the adapter's default binding first, then overwrites tv_content with the
                // points text.
                super.bind(holder, itemData, position);
                String content;
                if (isRecords()) {
                    // For example, expendScore 50 gives "-50积分  " followed by the creation time.
                    content = "-" + text(itemData, "expendScore") + "积分  " + text(itemData, "createdTime");
                } else {
                    content = text(itemData, "score", "expendScore", "price") + "积分";
                }
                // Forces the content view visible because every row now carries points text.
                holder.setVisibility(R.id.tv_content, true);
                holder.setText(R.id.tv_content, content);
            }
        };
    }

    @Override
    protected void onRowClick(final JSONObject row, int position) {
        if (isRecords()) {
            // Record rows are display only.
            return;
        }
        String name = ScreensJsonAdapter.text(row, "productName", "name", "title");
        String score = ScreensJsonAdapter.text(row, "score", "expendScore", "price");
        ServiceAlertDialog dialog = new ServiceAlertDialog(this, "积分兑换",
                "确定使用" + score + "积分兑换“" + name + "”吗？（当前积分：" + SpzUtils.getInt("signScore", 0) + "）", "取消", "确定");
        dialog.setListener(new ServiceAlertDialog.onListener() {
            @Override
            public void OnListener() {
                // optString yields an empty string when the row has no id.
                exchange(row.optString("id"));
            }
        });
        dialog.show();
    }

    private void exchange(String productId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("productId", productId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + ApiContacts.exchangeProduct, body).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) throws JSONException {
                // A null response parses as an empty object. Its code then defaults to -1, so it
                // ends in the failure toast.
                JSONObject json = new JSONObject(result == null ? "{}" : result);
                if (json.optInt("code", -1) == 0) {
                    // Success only shows a toast; the list and the stored signScore are left as
                    // they are.
                    ToastUtil.showImageToas(RedeemActivity.this, "兑换成功");
                } else {
                    // Shows the server's msg when present, otherwise 兑换失败.
                    ToastUtils.show(json.optString("msg", "兑换失败"));
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("兑换失败");
            }
        });
    }
}
