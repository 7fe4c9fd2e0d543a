/*
 * Drives the settings screen. It shows account rows only to logged-in users, along with the
 * current name, avatar, cache size and an update badge, and sends each row tap to another screen,
 * a web page, a dialog or an in-place action. initView builds the title bar, wires the click
 * handlers and registers for EventBus events, which onDestroy unregisters; initData and onResume
 * then load the avatar and name from preferences. Logout goes through a confirm dialog and clears
 * a database table on a worker thread. Then, 400 ms later on the main thread, it tears down the
 * socket, clears stored preferences, posts an OUT_LOGIN event and closes. An event with id 3333
 * also closes the screen.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.NaturalActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.test.TestActivity;
import com.example.infoxmed_android.util.CleanMessageUtil;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SPUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.UpdateManager;
import com.example.infoxmed_android.weight.dialog.CancelAccountDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
    private TextView mName;
    private CircleImageView mHead;
    private RelativeLayout mPersonal;
    private RelativeLayout mAbout;
    private RelativeLayout mUserAgreement;
    private RelativeLayout mPrivacy;
    private RelativeLayout mSdkList;
    private RelativeLayout mDisclaimer;
    private RelativeLayout mNightMode;
    private RelativeLayout mCache;
    private TextView mCacheSize;
    private RelativeLayout mChangePassword;
    private RelativeLayout mOutLogin;
    private RelativeLayout mRlNewUpdate;
    private RelativeLayout mCancelAccount;
    private RelativeLayout mModifyFont;
    private RelativeLayout mReadingSaid;
    private RelativeLayout mRlPublicRecord;
    private RelativeLayout mRlLoginSettingsManagement;
    /**
     * Set in initView only for logged-in users. Only when it is non-empty do initData and onResume
     * load the avatar.
     */
    private String mHeaderUrl;
    /**
     * Update badge, given text and shown only when a newer version is reported.
     */
    private TextView mViewNewUpdate;
    //申请拨号权限返回标识
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    public void initView() {
        // Debug builds get an extra right-hand icon that opens TestActivity; in both branches the
        // back icon closes the screen.
        if (SystemUtil.isApkInDebug(this)) {
            new TitleBuilder(this).setTitleText("设置").setLeftIco(R.drawable.icon_back)
                    .setRightIco(R.mipmap.debug)
                    .setRightIcoListening(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.getIntents().Intent(SetUpActivity.this, TestActivity.class, null);
                        }
                    })
                    .setLeftIcoListening(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            new TitleBuilder(this).setTitleText("设置").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Must run once per instance, because EventBus rejects registering the same subscriber
        // twice; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        mName = findViewById(R.id.name);
        mHead = findViewById(R.id.iv_head);
        mPersonal = findViewById(R.id.rl_information);
        mAbout = findViewById(R.id.rl_about);
        mUserAgreement = findViewById(R.id.rl_user_agreement);
        mPrivacy = findViewById(R.id.rl_privacy);
        mCache = findViewById(R.id.rl_cache);
        mOutLogin = findViewById(R.id.rl_outlogin);
        mDisclaimer = findViewById(R.id.rl_disclaimer);
        mCacheSize = findViewById(R.id.tv_cache);
        mChangePassword = findViewById(R.id.rl_change_password);
        View view = findViewById(R.id.view);
        mSdkList = findViewById(R.id.rl_sdk_list);
        mNightMode = findViewById(R.id.rl_night_mode);
        View view1 = findViewById(R.id.view1);
        mCancelAccount = findViewById(R.id.rl_cancel_account);
        mModifyFont = findViewById(R.id.rl_modify_font);
        mRlNewUpdate = findViewById(R.id.rl_new_update);
        mViewNewUpdate = findViewById(R.id.view_new_update);
        mReadingSaid = findViewById(R.id.reading_said);
        mRlPublicRecord = findViewById(R.id.rl_public_record);
        mRlLoginSettingsManagement = findViewById(R.id.rl_login_settings_management);

        mChangePassword.setOnClickListener(this);
        mPersonal.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);
        mCache.setOnClickListener(this);
        mOutLogin.setOnClickListener(this);
        mDisclaimer.setOnClickListener(this);
        mHead.setOnClickListener(this);
        mNightMode.setOnClickListener(this);
        mSdkList.setOnClickListener(this);
        mCancelAccount.setOnClickListener(this);
        mModifyFont.setOnClickListener(this);
        mReadingSaid.setOnClickListener(this);
        mRlNewUpdate.setOnClickListener(this);
        mRlPublicRecord.setOnClickListener(this);
        mRlLoginSettingsManagement.setOnClickListener(this);


        // When logged out, five rows and the extra view are hidden, and no name or avatar URL is
        // read.
        if (isLoginNoJump()) {
            mName.setText(SpzUtils.getName());
            mHeaderUrl = SpzUtils.getHead();
        } else {
            mPersonal.setVisibility(View.GONE);
            mChangePassword.setVisibility(View.GONE);
            mOutLogin.setVisibility(View.GONE);
            mCancelAccount.setVisibility(View.GONE);
            mRlLoginSettingsManagement.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
//判断是否为安卓10及以上
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // Below API 29 this code does not touch the night-mode row or view1, so they keep the
            // visibility the layout gives them.
            mNightMode.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        }

        try {
            // Computed on the calling thread while the screen is built. If it throws, the trace is
            // printed and the label keeps its layout text.
            String  totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            mCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

        // Uses the URL read in initView; onResume repeats the load from the stored header key.
        if (mHeaderUrl != null && !mHeaderUrl.isEmpty()) {
            GlideUtils.loadImage(this, mHeaderUrl, mHead);
        }

        //判断是否有新版本
        if (SystemUtil.isNewUpdate(this)) {
            mViewNewUpdate.setText("发现新版本");
            mViewNewUpdate.setVisibility(View.VISIBLE);
        } else {
            mViewNewUpdate.setVisibility(View.GONE);
        }

    }



    @Override
    public void onClick(View v) {
        // Each row id maps to one case; a click with any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_modify_font://修改字体
                startActivity(ChgFontActivity.class);
                break;
            case R.id.rl_outlogin://退出登录
                // Logout runs inside the dialog listener, so nothing is cleared until that
                // listener fires.
                ServiceAlertDialog outlogin = new ServiceAlertDialog(SetUpActivity.this, "提示", "确定退出登录吗？", "取消", "确定");
                outlogin.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Called before anything is cleared, while the login data is still stored.
                        DotUtile.UsedTime();
                        // The table delete runs off the main thread, and nothing waits for it to
                        // finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                App.getDatabase().MyDao().deleteAllChPdf();
                            }
                        }).start();
                        // The remaining steps run 400 ms later on the main looper; this delay is
                        // the only ordering between them and the database delete.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            // The socket is torn down before the stored login data is cleared.
                            WebSocketManager.getInstance().destroy();
                             SpzUtils.clear();
                            SPUtils.clear();
                                // Written after both clears, so the department type is left at 0
                                // once they are done.
                                com.blankj.utilcode.util.SPUtils.getInstance().put("choosing_department_type",0);
                             EventMessageBean eventMessageBean = new EventMessageBean("退出登录",EventBusCode.OUT_LOGIN);
                             // Other subscribers receive OUT_LOGIN, and this screen closes right
                             // after posting it.
                             EventBus.getDefault().post(eventMessageBean);
                         finish();
                            }
                        },400);
                    }
                });
                outlogin.show();
                break;
            case R.id.rl_disclaimer://免责声明

                Bundle bundle = new Bundle();
                // Each web row passes its page address to BaseWebViewActivity under the "url" key.
                bundle.putString("url", "https://h5.portal.example/app/statement.html");
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, bundle);
                break;
            case R.id.rl_cache:
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(SetUpActivity.this, "提示", "确定清除缓存吗？", "取消", "确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // The label is set to a fixed 0.0MB instead of being recomputed.
                        CleanMessageUtil.clearAllCache(SetUpActivity.this);
                        mCacheSize.setText("0.0MB");
                    }
                });
                serviceAlertDialog.show();
                break;
            case R.id.rl_about:
                Bundle aboutBundle = new Bundle();
                // Masks uiMode down to its night bits. Any value other than NIGHT_YES, including
                // UNDEFINED, loads the light page, while dark mode adds type=dark after the
                // version: with version name 2.1.0 the query becomes ?v=2.1.0&type=dark.
                int currentNightMode = getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
                if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
                    aboutBundle.putString("url", "https://apph5.portal.example/aboutUs/?v="+getAppVersionName(this));
                }else {
                    aboutBundle.putString("url", "https://apph5.portal.example/aboutUs/?v="+getAppVersionName(this)+"&type=dark");
                }
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, aboutBundle);
                break;
            case R.id.rl_user_agreement:
                Bundle userAgreementBundle = new Bundle();
                userAgreementBundle.putString("url", "https://h5.portal.example/app/user.html");
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, userAgreementBundle);
                break;
            case R.id.rl_privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "https://h5.portal.example/app/privacy.html");
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, privacyBundle);
                break;
            case R.id.rl_information:
                IntentUtils.getIntents().Intent(SetUpActivity.this, PersonalSettingsActivity.class, null);
                break;
            case R.id.rl_sdk_list:
                Bundle sdkListBundle = new Bundle();
                sdkListBundle.putString("url", "https://h5.portal.example/app/SDK.html");
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, sdkListBundle);
                break;
            case R.id.rl_change_password:
                IntentUtils.getIntents().Intent(SetUpActivity.this, ChangePasswordActivity.class, null);
                break;
            case R.id.rl_night_mode:

                IntentUtils.getIntents().Intent(this, NaturalActivity.class, null);


                break;
            case R.id.iv_head:
                // Shows the stored header image when the header key holds text, otherwise a
                // default avatar; StringUtils.isEmpty also treats null as empty.
                ImageViewerManager.getInstance().showImage(
                        this,
                        StringUtils.isEmpty(SpzUtils.getString("header")) ?
                                "https://img.portal.example/webImg/appH5/public/defaultHeader.png" :
                                SpzUtils.getString("header")
                );
                break;
            case R.id.rl_cancel_account://注销账户
                startActivity(GetCodeCloseActivity.class);
                break;
            case R.id.rl_new_update://软件更新

                // The update manager is built only when a newer version is reported; otherwise
                // only a toast is shown.
                if (SystemUtil.isNewUpdate(this)) {
                    UpdateManager updateManager = new UpdateManager(this);
                    updateManager.checkUpdateInfo();
                } else {
                    Toast.makeText(this, "已是最新版", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reading_said://阅读声明
                IntentUtils.getIntents().Intent(this, ReadingSaidActivity.class, null);
                break;
            case R.id.rl_public_record:
                Bundle publicRecordBundle = new Bundle();
                publicRecordBundle.putString("url", "https://h5.portal.example/app/algorithmRecord.html");
                IntentUtils.getIntents().Intent(SetUpActivity.this, BaseWebViewActivity.class, publicRecordBundle);
                break;

            case R.id.rl_login_settings_management://登录和设置管理
                IntentUtils.getIntents().Intent(this, LoginSettingsManagementActivity.class, null);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a name changed elsewhere shows up again. It reads
        // the "name" key, while initView used SpzUtils.getName, and it runs for logged-out users
        // too.
        mName.setText(SpzUtils.getString("name"));
        // Whether to reload depends on mHeaderUrl from initView, but the image loaded is whatever
        // the header key holds now, so a new avatar shows even though mHeaderUrl is not updated.
        if (mHeaderUrl != null && !mHeaderUrl.isEmpty()) {
            GlideUtils.loadImage(this, SpzUtils.getString("header"), mHead);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only id 3333 is handled; every other event arrives here and is ignored.
        if (messageEvent.getId() == 3333) {

            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static helper that returns this app's versionName, or null when the package lookup throws,
     * since the exception is swallowed.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    //权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. grantResults is empty when the permission request is
        // interrupted, so its length is checked before reading the first entry. A granted result
        // opens the cancel-account dialog, and a denial does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意拨打电话
                CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(this);
                cancelAccountDialog.show();
            }
        }
    }
}
