/*
 * Hosts the membership-center web page and carries out the card purchases it requests. initView
 * registers for EventBus and sets up the WebView, exposing this activity to the page as the "info"
 * JavaScript object. initData loads the page with the stored token, adding a dark flag in night
 * mode. The page calls infoPay, which offers WeChat or Alipay. For WeChat, the server-signed order
 * is sent to the WeChat app and the outcome returns as EventBus events. For Alipay, PayTask runs
 * on a worker thread and reports back through mHandler. productTypes, map and the loading dialog
 * are shared by both paths and their retry prompts.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.PayResult;
import com.example.infoxmed_android.bean.ZfbPayBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.PaymentDialog;
import com.example.infoxmed_android.weight.dialog.UnpaidPromptDialog;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.example.infoxmed_android.wxapi.WxPayBean;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 会员中心
 */
public class MemberCenterActivity extends BaseActivity implements MyView {
    private WebView mWebView;
    /**
     * Shown through mHandler when a WeChat order starts, and closed in success and in error.
     */
    private LoadingDialog loadingDialog;
    /**
     * Message codes for mHandler: WX_PAY_FLAG asks it to show the loading dialog, and SDK_PAY_FLAG
     * carries an Alipay result map. The two values must differ to keep the switch cases apart.
     */
    private final int WX_PAY_FLAG = 1;
    private final int SDK_PAY_FLAG = 1001;
    private WebSettings webSettings = null;
    /**
     * Request body shared by every call. The retry and user-info paths clear it first, while
     * infoPay only overwrites cardId.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    // 用户选择的会员类型
    private int productTypes;

    @Override
    public int intiLayout() {
        return R.layout.activity_member_center;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        // 使用沉浸式全屏模式
        return true;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. Without it, the WeChat payment events would
        // never reach success(EventMessageBean).
        EventBus.getDefault().register(this);
        mWebView = findViewById(R.id.webView);
        webSettings = mWebView.getSettings();
        // Passing this activity makes its @JavascriptInterface methods callable from the page.
        initializeWebView(this, mWebView);

        loadingDialog = new LoadingDialog(this, "加载中");
    }

    @Override
    public void initData() {
        Configuration configuration = getResources().getConfiguration();
        // Night mode is read from the uiMode bits masked with UI_MODE_NIGHT_MASK. When they equal
        // UI_MODE_NIGHT_YES, the page URL gets type=dark appended.
        boolean dark = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        if (dark == true) {
            // The stored token goes into the query after the hash, along with isShowTitle=false.
            // The two branches differ only in the trailing type=dark.
            mWebView.loadUrl("https://h5.vendor.example/h5pages/#/" + "vipCenter?" + "&token" + "=" + SpzUtils.getString("token") + "&isShowTitle=false&type=dark");

        } else {
            mWebView.loadUrl("https://h5.vendor.example/h5pages/#/" + "vipCenter?" + "&token" + "=" + SpzUtils.getString("token") + "&isShowTitle=false");
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void getFinish() {
        // Lets the page close this native screen.
        finish();
    }

    /**
     * 认证学生
     */
    @JavascriptInterface
    public void authenticationStudent() {
        Bundle bundle = new Bundle();
        // Opens authentication with "student" set to 1 in the bundle.
        bundle.putInt("student", 1);
        IntentUtils.getIntents().Intent(MemberCenterActivity.this, AuthenticationActivity.class, bundle);

    }

    /**
     * 会员协议
     *
     * @param url url
     */
    @JavascriptInterface
    public void appMemberServiceAgreement(String url) {
        Bundle bundle = new Bundle();
        // The page supplies the agreement URL, which BaseWebViewActivity receives under the "url"
        // key.
        bundle.putString("url", url);
        IntentUtils.getIntents().Intent(MemberCenterActivity.this, BaseWebViewActivity.class, bundle);
    }


    /**
     * 开通/续费会员
     */
    @JavascriptInterface
    public void infoPay(int type) {
        // Remembers the chosen card type so that both retry prompts can order the same card again.
        productTypes = type;
        PaymentDialog dialog = new PaymentDialog();
        dialog.setListener(new PaymentDialog.onListener() {
            @Override
            public void OnWxListener() {
                // The loading dialog is shown through a 1 ms delayed message to mHandler, not
                // directly. mHandler runs on the main thread, while JavaScript bridge calls arrive
                // on a WebView thread. If error arrives before the message is handled, it removes
                // the message and the dialog never opens.
                Message msg = new Message();
                msg.what = WX_PAY_FLAG;
                // 发送消息，在handler中处理
                mHandler.sendMessageDelayed(msg, 1);

                map.put("cardId", type);
                presenter.getpost("wallet/buyCardByWxPay", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), WxPayBean.class);
            }

            @Override
            public void OnZfbListener() {
                // The Alipay path shows no loading dialog. The server answers with an order string
                // that success passes to PayTask.
                map.put("cardId", type);
                presenter.getpost("wallet/buyCardByZfbPay", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ZfbPayBean.class);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialogFragment");
    }

    @Override
    public void success(Object o) {
        // Closed on every response, whatever its type.
        loadingDialog.close();
        if (o instanceof WxPayBean) {
            WxPayBean bean = (WxPayBean) o;
            if (bean.getCode() == 0) {
                // The app is registered with WeChat before the request is sent. The PayReq fields
                // are copied from the server's order, and packageValue is the fixed "Sign=WXPay".
                // The payment outcome comes back later as an EventBus event, not here.
                IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                IWXAPI msgApi = WXAPIFactory.createWXAPI(App.appContext, "YOUR_WECHAT_APP_ID", false);
                final PayReq request = new PayReq();
                request.appId = bean.getData().getAppid();
                request.partnerId = bean.getData().getPartnerid();
                request.prepayId = bean.getData().getPrepayid();
                request.nonceStr = bean.getData().getNoncestr();
                request.timeStamp = bean.getData().getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = bean.getData().getSign();
                msgApi.sendReq(request);
            } else {
                ToastUtils.show(bean.getMsg());
            }
        } else if (o instanceof ZfbPayBean) {
            ZfbPayBean zfbPayBean = (ZfbPayBean) o;
            // Payment starts only with code 0 and a non-blank order string; otherwise the server's
            // message is shown.
            if (zfbPayBean != null && zfbPayBean.getCode() == 0 && StringUtils.isNotBlank(zfbPayBean.getData())) {
                final String orderInfo = zfbPayBean.getData();   // 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                        // Its result map is then handed to mHandler on the main thread.
                        PayTask alipay = new PayTask(MemberCenterActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // 发送消息，在handler中处理
                        mHandler.sendMessage(msg);
                    }
                };
                // 启动支付线程
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.show(zfbPayBean.getMsg());
            }
        } else if (o instanceof PersonalBean) {
            PersonalBean personalBean = (PersonalBean) o;
            // Reached after the user-info request that follows a WeChat success; the refreshed
            // user data is saved locally.
            SpzUtils.putUserInfo(personalBean.getData());
        }
    }

    @Override
    public void error(String code) {
        // Drops a pending WX_PAY_FLAG message so the loading dialog does not appear after a failed
        // request.
        mHandler.removeMessages(WX_PAY_FLAG);
        loadingDialog.close();
        showToast(code);
    }

    /**
     * Receives EventBus messages on the main thread; only the WeChat success and cancel codes are
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.WEI_XIN_PAY_SUCCESS) {
            map.clear();
            // The body is an empty object after the clear. The response arrives in success as a
            // PersonalBean.
            presenter.getpost("user/getUserInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), PersonalBean.class);
        } else if (messageEvent.getId() == EventBusCode.WECHAT_CANCEL_PAYMENT) {
            // On a WeChat cancel, the prompt offers to order again. It repeats infoPay's WeChat
            // steps using the saved productTypes.
            UnpaidPromptDialog dialog = new UnpaidPromptDialog(this);
            dialog.mOnListener(new UnpaidPromptDialog.OnListener() {
                @Override
                public void onContinuePay() {
                    map.clear();
                    Message msg = new Message();
                    msg.what = WX_PAY_FLAG;
                    // 发送消息，在handler中处理
                    mHandler.sendMessageDelayed(msg, 1);

                    map.put("cardId", productTypes);
                    presenter.getpost("wallet/buyCardByWxPay", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), WxPayBean.class);
                }
            });
            dialog.show();
        }

    }

    /**
     * Created during field initialization on the main thread, so it uses the main looper. Messages
     * sent from the Alipay thread are therefore handled on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case WX_PAY_FLAG:
                    loadingDialog.show();
                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result map from payV2, wrapped in PayResult to read
                    // resultStatus.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //拉取用户信息
                        OkHttpUtil.getUser(new NetworkCallback() {
                            // The user profile is fetched again, and ZFB_PAY_SUCCESS is posted
                            // only if that fetch succeeds. The toast below shows at once either
                            // way.
                            @Override
                            public void onSuccess(Object object) {
                                EventBus.getDefault().post(new EventMessageBean("支付成功", EventBusCode.ZFB_PAY_SUCCESS));
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                        showToast("支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            // Status 4000 only shows a toast; no retry is offered.
                            showToast("支付失败");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 offers to order the same card again through Alipay. Any
                            // other status is ignored.
                            UnpaidPromptDialog dialog = new UnpaidPromptDialog(MemberCenterActivity.this);
                            dialog.mOnListener(new UnpaidPromptDialog.OnListener() {
                                @Override
                                public void onContinuePay() {
                                    map.clear();
                                    map.put("cardId", productTypes);
                                    presenter.getpost("wallet/buyCardByZfbPay", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ZfbPayBean.class);
                                }
                            });
                            dialog.show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which is empty by
            // default.
            return false;
        }
    });

    /**
     * Hides both scroll bars, enables JavaScript, DOM storage, database and file access, and lets
     * scripts open windows. It also fits the page to the screen width and allows zoom without the
     * on-screen zoom controls.
     */
    public void initializeWebView(Context mContext, WebView mWebView) {
        // 水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        // 垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // JavaScript must be on for the page to reach the "info" bridge added next; the page has
        // to use that exact name.
        mWebView.getSettings().setJavaScriptEnabled(true); // 支持JavaScript
        // 向H5暴露名为 info 的接口
        mWebView.addJavascriptInterface(mContext, "info");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 开发者可以设置该WebView的显示模式为宽视图  概览视图/宽视图
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Unregisters from EventBus so the destroyed activity stops receiving payment events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
