/*
 * Hosts a member-center H5 page in a WebView and lets its JavaScript, through the methods exposed
 * under the name "info", close the screen, navigate, open student authentication or an agreement
 * page, and start a membership card purchase. infoPay shows a PaymentDialog, and the chosen
 * channel posts the card id to a purchase endpoint through MyPresenterImpl, whose reply comes back
 * in success(Object), which launches the WeChat or Alipay payment. The Alipay outcome reaches
 * mHandler from a worker thread, while the WeChat outcome arrives as an EventBus message handled
 * by success(EventMessageBean). The shared map is the request body for every post, and
 * productTypes remembers the last card type so a cancelled payment can be resumed.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.PayResult;
import com.example.infoxmed_android.bean.ZfbPayBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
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

/*
 * 会员服务协议
 */
public class MemberServiceAgreementActivity extends BaseActivity implements MyView {
    //加载中dialog
    private LoadingDialog loadingDialog;
    /**
     * WX_PAY_FLAG only tells mHandler to show the loading dialog, and SDK_PAY_FLAG carries the
     * Alipay result map; the two values must differ because handleMessage switches on them.
     */
    private final int WX_PAY_FLAG = 1;   //微信平台支付
    private final int SDK_PAY_FLAG = 1001;  //支付宝支付
    /**
     * Request body shared by every presenter post. The infoPay paths put cardId without clearing
     * it first, while the retry and user-info paths clear it, so user/getUserInfo is sent as an
     * empty JSON object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this activity as its MyView, so its replies arrive in success(Object) and
     * error(String).
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private WebView mWebView;
    /**
     * Created in initData, so jsCallApp depends on initData having run before the page sends
     * messages.
     */
    private JsCallAppManager jsCallAppManager;

    @Override
    public int intiLayout() {
        return R.layout.activity_member_service_agreement;
    }


    /**
     * Card type from the last infoPay call, reused when a cancelled WeChat or Alipay payment is
     * resumed.
     */
    private int productTypes;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so WeChat result events reach
        // success(EventMessageBean) only while the screen exists.
        EventBus.getDefault().register(this);
        mWebView = findViewById(R.id.webView);
        // Runs before initData loads the page, so JavaScript and the "info" bridge are already in
        // place when the page starts.
        initializeWebView(this,mWebView);
        // Shared by mHandler, which shows it, and by success and error, which close it.
        loadingDialog = new LoadingDialog(MemberServiceAgreementActivity.this, "加载中");
    }

    @Override
    public void initData() {

        // Masking uiMode keeps only the night bits; in night mode the URL gets an extra type=dark
        // parameter, otherwise both URLs carry the stored token and isShowTitle=false.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            //黑色
            mWebView.loadUrl("https://h5.vipapp.example/newH5pages/#/vipCenter?"+"&token="+SpzUtils.getString("token")+"&isShowTitle=false&type=dark");
        }else {
            mWebView.loadUrl("https://h5.vipapp.example/newH5pages/#/vipCenter?"+"&token="+SpzUtils.getString("token")+"&isShowTitle=false");

        }
        jsCallAppManager=new JsCallAppManager();
    }
    @JavascriptInterface
    public void getFinish() {
        //关闭
       finish();
    }

    @JavascriptInterface
    public void mJump(String mClass) {
        // Passes the class string from the page straight to JumpUtil.mNewJump, which decides where
        // to go.
        JumpUtil.mNewJump(this,mClass);
    }

    @JavascriptInterface
    public void authenticationStudent() {
        //跳转学生认证
        Bundle bundle = new Bundle();
        // The student flag 1 travels to AuthenticationActivity in the bundle.
        bundle.putInt("student", 1);
        IntentUtils.getIntents().Intent(this, AuthenticationActivity.class, bundle);
    }

    @JavascriptInterface
    public void appMemberServiceAgreement(String url) {
        //会员服务协议
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The page supplies the URL, which BaseWebViewActivity receives under the key "url".
        IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
    }

    @JavascriptInterface
    public void infoPay(int type) {
                // Stored before the dialog opens so later retries use the same card type.
                productTypes=type;
                PaymentDialog dialog = new PaymentDialog();
                dialog.setListener(new PaymentDialog.onListener(){
                    @Override
                    public void OnWxListener() {
                        // The WeChat path first queues a WX_PAY_FLAG message so mHandler shows the
                        // loading dialog, then posts the order; success or error closes the dialog
                        // again.
                        Message message = new Message();
                        message.what = WX_PAY_FLAG;
                        mHandler.sendMessageDelayed(message, 1);
                        //发起支付微信
                        map.put("cardId", type);
                        presenter.getpost("wallet/buyCardByWxPay",
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                                WxPayBean.class);
                    }

                    @Override
                    public void OnZfbListener() {
                        //发起支付宝支付
                        map.put("cardId", type);
                        // The Alipay path shows no loading dialog, though success(Object) still
                        // calls close.
                        presenter.getpost("wallet/buyCardByZfbPay",
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                                ZfbPayBean.class);

                    }
                });
                dialog.show(getSupportFragmentManager(), "dialogFragment");


    }


    @JavascriptInterface
    public void jsCallApp(String val){
        //h5与app数据交互
        LogUtils.d(TAG, "------------" + val);
        // The raw message string and the WebView go to JsCallAppManager, which handles the
        // exchange with the page.
        jsCallAppManager.handleMessage(this, val, mWebView);

    }


    @Override
    public void success(Object data) {
        // Closed for every reply type, including PersonalBean.
        loadingDialog.close();
        if (data instanceof WxPayBean) {
            WxPayBean bean = (WxPayBean) data;
            // Only code 0 starts the payment; any other code shows the server's msg.
            if (bean.getCode() == 0) {
                //发起微信支付
                //将该app注册到微信
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.appContext, null);
                // Registers the app id before the separate api instance used to send the request
                // is created.
                msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                final IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, "WX_APP_ID_PLACEHOLDER", false);
                PayReq req = new PayReq();
                req.appId = bean.getData().getAppid();  // 微信开放平台审核通过的应用APPID
                req.partnerId = bean.getData().getPartnerid();// 微信支付分配的商户号
                req.prepayId = bean.getData().getPrepayid();  // 预支付订单号，app服务器调用“统一下单”接口获取
                req.nonceStr = bean.getData().getNoncestr();// 随机字符串
                req.timeStamp = bean.getData().getTimestamp();// 时间戳(单位：秒)
                req.packageValue = "Sign=WXPay";   // 商家根据财付通文档填写的数据和签名
                req.sign = bean.getData().getSign();  // 商家根据微信开放平台文档对数据做的签名
                api.sendReq(req);
            } else {
                ToastUtils.show(bean.getMsg());
            }
        } else if (data instanceof ZfbPayBean) {
            ZfbPayBean bean = (ZfbPayBean) data;
            // Requires code 0 and a non-blank order string; otherwise the else branch shows
            // bean.getMsg().
            if (bean != null && bean.getCode() == 0 && StringUtils.isNotBlank(bean.getData())) {
                //发起支付宝支付
                final String orderInfo = bean.getData();
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
                // result map is sent back to mHandler as SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MemberServiceAgreementActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.show(bean.getMsg());
            }
        } else if (data instanceof PersonalBean) {
            //获取个人信息返回
            SpzUtils.putUserInfo(((PersonalBean) data).getData());
        }

    }

    /**
     * The field is initialized while the activity is constructed on the main thread, so this
     * Handler uses the main looper and its UI work runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case WX_PAY_FLAG:
                    //显示加载中弹窗
                    loadingDialog.show();
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        //获取用户信息
                        OkHttpUtil.getUser(new NetworkCallback() {
                            // Only after the user refresh succeeds is ZFB_PAY_SUCCESS posted on
                            // EventBus; an error is ignored and nothing is posted.
                            @Override
                            public void onSuccess(Object obj) {
                                EventBus.getDefault().post(new EventMessageBean("支付成功", EventBusCode.ZFB_PAY_SUCCESS));
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                        // The toast appears at once, before the user refresh completes.
                        showToast("支付成功");
                    } else {
                        // 4000 shows a failure toast, 6001 offers to continue paying, and any
                        // other status shows nothing.
                        if (TextUtils.equals(resultInfo, "4000")) {
                            showToast("支付失败");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            //取消支付
                            UnpaidPromptDialog dialog = new UnpaidPromptDialog(MemberServiceAgreementActivity.this);
                            dialog.mOnListener(new UnpaidPromptDialog.OnListener() {
                                @Override
                                public void onContinuePay() {
                                    //继续支付
                                    map.clear();
                                    // The retry clears the shared map and posts the Alipay
                                    // purchase again with productTypes, so its reply goes back
                                    // through success(Object).
                                    map.put("cardId", productTypes);
                                    presenter.getpost("wallet/buyCardByZfbPay",
                                            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                                            ZfbPayBean.class);
                                }
                            });
                            dialog.show();

                        }
                    }
                    break;
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    @Override
    public void error(String errorMessage) {
        loadingDialog.close();
        showToast(errorMessage);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(EventMessageBean messageEvent) {
        // A WeChat success fetches user info as a PersonalBean, which success(Object) then saves
        // through SpzUtils.putUserInfo.
        if (messageEvent.getId() == EventBusCode.WEI_XIN_PAY_SUCCESS) {
            //获取个人信息
            map.clear();
            presenter.getpost("user/getUserInfo",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                    PersonalBean.class);
        }else if (messageEvent.getId() == EventBusCode.WECHAT_CANCEL_PAYMENT) {
            //取消支付
            UnpaidPromptDialog dialog = new UnpaidPromptDialog(MemberServiceAgreementActivity.this);
            dialog.mOnListener(new UnpaidPromptDialog.OnListener() {
                @Override
                public void onContinuePay() {
                    //继续支付
                    map.clear();
                    // Same steps as OnWxListener, but the map is cleared first and the stored
                    // productTypes is used instead of the dialog's type.
                    Message message = new Message();
                    message.what = WX_PAY_FLAG;
                    mHandler.sendMessageDelayed(message, 1);
                    //发起支付微信
                    map.put("cardId", productTypes);
                    presenter.getpost("wallet/buyCardByWxPay",
                            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                            WxPayBean.class);

                }
            });
            dialog.show();
        }
    }
    /**
     * 初始化WebView
     * @param mWebView
     */
    public void initializeWebView(Context mContext, WebView mWebView) {

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Exposes the given object under the name "info"; the page can call only its methods
        // marked @JavascriptInterface.
        mWebView.addJavascriptInterface(mContext, "info");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        //mWebView控件： 为了webview 控件可以实现压缩网页的功能，这里我加入属性。
        mWebView.getSettings().setSupportZoom(true);//设置可以支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);//启用内置缩放
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so no events arrive after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
