/*
 * Launch screen that gates startup on a one-time agreement dialog. After consent it sets up the
 * device id, crash reporting, push, statistics and, for logged-in users, the socket connection,
 * and it posts an init request to the server. The server's answer is saved to preferences and
 * decides whether an opening image with a six-second countdown is shown. Every outcome, including
 * errors, ends by opening NavigationActivity and finishing this screen. A main-thread Handler and
 * a push callback together set the push alias from the stored phone number and retry after a
 * timeout.
 */
package com.example.infoxmed_android;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.bean.InfoMedBean;
import com.example.infoxmed_android.manager.LeadingEdgePushManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.UpdateService;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AgreementDialog;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivity extends AppCompatActivity implements MyView, View.OnClickListener, AgreementDialog.onListener {

    private ImageView mIvPage;
    private LinearLayout mLinSkip;
    private TextView mCountdown;
    private CountDownTimer timer;
    /**
     * Request body fields for system/getInitInfo, filled in init.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Opening-image data from the last successful response. It is null until then, and image taps
     * do nothing while it is null.
     */
    private InfoMedBean.DataBean.OpeningBean opening;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private String deviceId;
    private boolean appDebug;

    private static final int MSG_SET_ALIAS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        BarUtils.transparentStatusBar(this);
        mIvPage = (ImageView) findViewById(R.id.iv_page);
        mLinSkip = (LinearLayout) findViewById(R.id.lin_skip);
        mCountdown = (TextView) findViewById(R.id.tv_countdown);
        mIvPage.setOnClickListener(this);
        mLinSkip.setOnClickListener(this);
        appDebug = AppUtils.isAppDebug();
        // 0 means the agreement has never been accepted. OnListeneOk stores 1, so later launches
        // skip the dialog and call init directly.
        int firstUse = SharedPreferencesUtil.getInt(this, "isFirstUse", "isFirstUse", 0);
        if (firstUse == 0) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setListener(this);
            dialog.show();
        } else {
            init();
        }
    }

    private void init() {
        // From Android 10 onward, or when phone-state permission is missing, a generated UUID is
        // used; otherwise the IMEI is used. If that value is null, the UUID is taken instead
        // before the id is added to the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            deviceId = SystemUtil.getUUID(this);
        } else {
            deviceId = SystemUtil.getIMEI(this);
        }
        map.put("channel", "android");
        if (deviceId != null) {
            map.put("deviceId", deviceId);
        } else {
            deviceId = SystemUtil.getUUID(this);
            map.put("deviceId", deviceId);
        }
        // The presenter passes the parsed InfoMedBean to success or a failure message to error,
        // and both lead to NavigationActivity.
        presenter.getpost("system/getInitInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), InfoMedBean.class);
        startService(new Intent(this, UpdateService.class));
        //bugly
        String packageName = getPackageName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(App.appContext);
        // Crash uploads run only in the main process, or when the process name cannot be read.
        strategy.setUploadProcess(SystemUtil.getProcessName(android.os.Process.myPid()) == null || SystemUtil.getProcessName(android.os.Process.myPid()).equals(packageName));
        String appid = "YOUR_BUGLY_APP_ID";
        /**
         * 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
         * 输出详细的Bugly SDK的Log；
         * 每一条Crash都会被立即上报；
         * 自定义日志将会在Logcat中输出。
         * 建议在测试阶段建议设置成true，发布时设置为false。
         */
        CrashReport.initCrashReport(App.appContext, appid, false);

        //tuisong
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // The alias is set through the Handler so that a timeout retry can post the same message
        // again later.
        if (SpzUtils.getString("phone") != null && !SpzUtils.getString("phone").isEmpty()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, SpzUtils.getString("phone")));
        }

        //baidu
        // 为了满足法规要求，请务必在用户同意上述条款后再去调用百度移动统计初始化。
        StatService.init(this, "YOUR_BAIDU_STAT_APP_KEY", "Baidu Market");
        StatService.setAuthorizedState(this, true);
        // 正式发布时关闭Debug开关
        StatService.setDebugOn(false);
        // 自动设置页面采集模式，确保统计准确
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The socket connection and the pending push check run only for a logged-in user.
        if (SystemUtil.isLogin()) {
            WebSocketManager.getInstance().initWebSocket();
            LeadingEdgePushManager.checkAndPush(this);
        }
    }

    @Override
    public void success(Object data) {
        // Only code 0 saves data; any other code goes to error and opens the main screen.
        if (data instanceof InfoMedBean) {
            InfoMedBean bean = (InfoMedBean) data;
            int code = bean.getCode();
            if (code == 0) {
                opening = bean.getData().getOpening();
                InfoMedBean.DataBean.AlertBean alert = bean.getData().getAlert();
                InfoMedBean.DataBean.VersionBean version = bean.getData().getVersion();
                SpInfoUtil.putBoolean("isBirthday", bean.getData().isBirthday());
                SpInfoUtil.putBoolean("isVipday", bean.getData().isVipday());
                // When the response has no alert, isShow is stored as 0, which overwrites any
                // alert flag saved on an earlier launch.
                if (alert != null) {
                    SpInfoUtil.putInt("isShow", alert.getIsShow());
                    SpInfoUtil.putString("class", alert.getClassOrUrl());
                    SpInfoUtil.putString("img", alert.getImg());
                    SpInfoUtil.putString("id", alert.getId() + "");
                } else {
                    SpInfoUtil.putInt("isShow", 0);
                }
                // When the response has no version, the version values saved earlier are left in
                // place.
                if (version != null) {
                    if (version.getForceUpdate() == 1) {
                        SpInfoUtil.putBoolean("versionForceUpdate", false);
                    } else {
                        SpInfoUtil.putBoolean("versionForceUpdate", true);
                    }
                    SpInfoUtil.putInt("versioncode", version.getVersioncode());
                    SpInfoUtil.putString("latestVersion", version.getLatestVersion());
                    SpInfoUtil.putString("versionInfo", version.getLatestVersionInfo());
                    SpInfoUtil.putString("versiondownloadUrl", version.getDownloadUrl());
                }
                //debug版本 跳过启动页
                if (appDebug) {
                    IntentUtils.getIntents().Intent(SplashActivity.this, NavigationActivity.class, null);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    // The opening image is shown only when isShow is exactly 1.
                    if (opening == null || opening.getIsShow() != 1) {
                        IntentUtils.getIntents().Intent(SplashActivity.this, NavigationActivity.class, null);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        mLinSkip.setVisibility(View.VISIBLE);
                        DotUtile.addUserUA(this,"[APP]全局开屏", opening.getId()+"");
                        GlideUtils.loadImageTransition(this, opening.getImg(), mIvPage, R.color.color_00FFFFFF);
                        // Counts down 6 s with one tick per second, and the label shows whole
                        // seconds left by integer division: 5400 ms gives 5. onDestroy cancels the
                        // timer, so a skip or tap that finishes the screen stops onFinish from
                        // opening NavigationActivity a second time.
                        timer = new CountDownTimer(6 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mCountdown.setText("" + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                mCountdown.setVisibility(View.GONE);
                                IntentUtils.getIntents().Intent(SplashActivity.this, NavigationActivity.class, null);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            }
                        }.start();
                    }
                }
            } else {
                error(bean.getMsg());
            }
        }
    }

    private void mStart() {
        startActivity(new Intent(SplashActivity.this, NavigationActivity.class));
        finish();
    }

    @Override
    public void error(String err) {
        IntentUtils.getIntents().Intent(SplashActivity.this, NavigationActivity.class, null);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_skip) {
            mStart();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (id == R.id.iv_page) {
            // A second tap within 500 ms is ignored.
            if (NoDoubleClick.check(500)) {
                return;
            } else if (opening != null) {
                String url = opening.getClassOrUrl();
                if (url == null || url.isEmpty()) {
                    mStart();
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    // NavigationActivity is started first and the target second, so the target
                    // opens above the main screen and Back returns to it.
                    mStart();
                    JumpUtil.mNewJump(SplashActivity.this, url);
                    DotUtile.addUserUA(this,"[APP]开屏点击", opening.getId()+"");
                }
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so it handles messages on the main
     * looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Registers the stored phone number as the push alias with no tags; the result
                // comes back to mAliasCallback.
                case MSG_SET_ALIAS:
                    // 注册调用
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:

                    Log.i("TAG", "Set tag and alias success");
                    break;
                // 6002 is treated as a timeout. The same alias is posted again after 60,000 ms,
                // and this repeats each time that code comes back.
                case 6002:
                    Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟60秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                // Any other code is only logged, with no retry.
                default:
                    Log.e("TAG", "Failed with errorCode = " + code);
            }
        }
    };

    @Override
    public void OnListeneOk() {
        // init runs before the flag is saved, so first-launch setup happens only after consent.
        init();
        SharedPreferencesUtil.saveInt(this, "isFirstUse", "isFirstUse", 1);
    }

    @Override
    public void OnListenerNo() {
        // Declining closes the splash screen without any setup, and the flag stays 0, so the
        // dialog appears again on the next launch.
        finish();
    }
}
