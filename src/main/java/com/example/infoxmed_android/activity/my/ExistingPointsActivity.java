/*
 * Shows the user's stored sign-in score, with a label for the highest membership reward it can
 * redeem, and pages sign records from "sign/getSignRecord" into a vertical list. initData requests
 * page 1 and attaches a scroll listener. When scrolling stops with the last row visible, the
 * listener raises pageNum and getData asks for that page. Responses come back through success(),
 * which builds the adapter while isFirst holds and otherwise passes the rows to setData1. An empty
 * page clears isLoad, and error() steps pageNum back.
 */
package com.example.infoxmed_android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ExistingPointsAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.ExchangeListBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExistingPointsActivity extends BaseActivity implements View.OnClickListener, MyView {
    private ImageView mIvBack;
    private TextView mTvRule,mTvRedeemable;
    private TextView mTvPoints;
    private RecyclerView mRecycle;
    private LinearLayout mNoDataLin;
    /**
     * Request body for every page request; getData clears it before writing the current page
     * values.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One-based page index. Only the scroll listener raises it, and only error() lowers it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ExistingPointsAdapter existingPointsAdapter;
    /**
     * Stays true until the first bottom reach; while true, a non-empty response creates a fresh
     * adapter instead of feeding the existing one.
     */
    private boolean isFirst=true;
    /**
     * Cleared when a response has null or empty data; nothing shown sets it back, so paging stops
     * for the rest of the activity's life.
     */
    private boolean isLoad=true;
    private int lastVisibleItem=0;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_existing_points;
    }

    @Override
    public void initView() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mTvPoints = (TextView) findViewById(R.id.tv_points);
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        mNoDataLin = (LinearLayout) findViewById(R.id.noDataLin);
        mTvRedeemable = (TextView) findViewById(R.id.tv_redeemable);

        mTvRule.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        // The score is read from the "signScore" preference, defaulting to 0.
        mTvPoints.setText(""+ SpzUtils.getInt("signScore",0));
        int signScore=SpzUtils.getInt("signScore",0);
        // Thresholds are tested from highest to lowest, so a score of 500 passes 488 but not 1888
        // and gets the 7-day label.
        if(signScore>=1888){
            mTvRedeemable.setText("可兑换“月卡会员”");
        }else if(signScore>=488){
            mTvRedeemable.setText("可兑换“7天会员”");
        }else if(signScore>=88){
            mTvRedeemable.setText("可兑换“1天会员”");
        }
        // Below 88 no label text is set, so the view is hidden instead of showing empty.
        mTvRedeemable.setVisibility(signScore<88?View.GONE:View.VISIBLE);
    }

    @Override
    public void initData() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Sends a JSON object holding pageNum 1 and pageSize 10 and expects an ExchangeListBean in
        // success().
        presenter.getpost("sign/getSignRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ExchangeListBean.class);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycle.setLayoutManager(linearLayoutManager);
        // Draws a 1 dp divider in color_E8E8E8 between rows.
        ItemDecorationPowerful decorationPowerful = new ItemDecorationPowerful(RecyclerView.VERTICAL, getColor(R.color.color_E8E8E8), ConvertUtils.dp2px(1));
        mRecycle.addItemDecoration(decorationPowerful);
        initLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                // The points rule page opens in the web view activity, passed under the "url" key.
                bundle.putString("url", LinkWeb.integral);
                IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof ExchangeListBean) {
            ExchangeListBean exchangeListBean = (ExchangeListBean) data;
            // A null or empty list is read as the end of the records.
            if (exchangeListBean.getData() != null && exchangeListBean.getData().size() > 0) {
                if (isFirst) {
                    existingPointsAdapter = new ExistingPointsAdapter(this,exchangeListBean.getData());
                    mRecycle.setAdapter(existingPointsAdapter);
                    mNoDataLin.setVisibility(View.GONE);
                } else {
                    existingPointsAdapter.setData1(exchangeListBean.getData());
                }
            } else {
                isLoad = false;
            }
        }
    }

    @Override
    public void error(String error) {
        // The failed page is requested again at the next bottom reach.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    private void initLoad() {
        mRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //lastVisibleItem 为最后一个显示的索引
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == existingPointsAdapter.getItemCount()) {
                    // Cleared on any bottom reach, even when no further page will be requested.
                    isFirst = false;
                    if (isLoad) {
                        // Raised before the request so getData sends the new page; error() undoes
                        // this on failure.
                        pageNum = pageNum + 1;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so the idle check above sees the latest position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
    private void getData() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("sign/getSignRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ExchangeListBean.class);
    }
}
