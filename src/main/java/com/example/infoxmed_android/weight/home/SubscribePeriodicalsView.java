/*
 * Shows and toggles a subscription to one journal. The constructor inflates the layout and at once
 * asks the server for the current state, which is stored in isStatus and shown by setView. A click
 * is debounced and sends a user who is not logged in to the login screen. For a logged-in user it
 * calls the cancel or subscribe endpoint depending on isStatus. A success code flips isStatus and
 * refreshes the icon and label. Both requests reuse one parameter map.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.CollectStatusBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SystemUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 订阅期刊自定义控件
 */

public class SubscribePeriodicalsView extends LinearLayout {
    /* 是否 是订阅状态*/
    private boolean isStatus;
    private String mJournalId;
    private Context mContext;
    private LinearLayout mLinSubscribed;
    private ImageView mIvSubscribed;
    private TextView mTvSubscribed;
    /**
     * Shared by both requests and cleared before each, so it only ever carries journalId.
     */
    private HashMap<String, Object> map = new HashMap<>();

    public SubscribePeriodicalsView(Context context, String jourId) {
        super(context);
        this.mContext = context;
        this.mJournalId = jourId;
        // Starts the status request during construction, before the view is attached anywhere.
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.subscribe_periodicals_layout, this);
        mLinSubscribed = findViewById(R.id.lin_subscribed);
        mIvSubscribed = findViewById(R.id.iv_subscribed);
        mTvSubscribed = findViewById(R.id.tv_subscribed);
        //获取期刊是否订阅接口
        getJournalSubscribeStatus();

        mLinSubscribed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from NoDoubleClick.check(500) drops the click without any action.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                // 判断是否登录 未登陆跳转登录页
                if (SystemUtil.isLogin()) {
                    uptoStatus();
                } else {
                    IntentUtils.getIntents().toLoginActivity(mContext);
                }
            }
        });
    }

    /* 获取期刊是否订阅接口*/
    public void getJournalSubscribeStatus() {
        map.clear();
        map.put("journalId", mJournalId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getJournalSubscribeStatus", map).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                // Errors are only logged. isStatus keeps its value, false by default, and the view
                // is not refreshed.
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response) {
                // A null response is ignored. The status is taken from the response data without
                // checking its code.
                if (response != null) {
                    CollectStatusBean collectStatusBean = new Gson().fromJson(response, CollectStatusBean.class);
                    isStatus = collectStatusBean.isData();
                    setView();
                }
            }
        });
    }


    /* 订阅和取消订阅接口*/
    private void uptoStatus() {
        //判断是否是订阅状态 true时执行取消订阅接口，false时执行订阅接口
        String status = "home/cancelSubscribeJournal";
        // The endpoint follows the current state: subscribed goes to cancel, and not subscribed
        // goes to subscribe.
        if (!isStatus) {
            status = "home/subscribeJournal";
        }
        map.clear();
        map.put("journalId", mJournalId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + status, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    CollectStatusBean collectStatusBean = new Gson().fromJson(response, CollectStatusBean.class);
                    // Only code 0 flips the state. Any other code leaves isStatus and the view
                    // unchanged, but the message is still shown.
                    if (collectStatusBean.getCode() == 0 && isStatus) {
                        isStatus = false;
                        setView();
                    } else if (collectStatusBean.getCode() == 0 && !isStatus) {
                        isStatus = true;
                        setView();
                    }
                    ToastUtils.show(collectStatusBean.getMsg());
                    // Posted after every non-null response, whatever its code, so listeners are
                    // told even when the change failed.
                    EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.SUBSCRIBE_PERIODICALS));
                }
            }
        });
    }

    private void setView() {
        // True shows the subscribed icon and label, and false shows the subscribe prompt.
        mIvSubscribed.setImageResource(isStatus ? R.mipmap.icon_subscribed : R.mipmap.icon_have_subscribed);
        mTvSubscribed.setText(isStatus ? R.string.subscribed : R.string.subscription);
    }
}
