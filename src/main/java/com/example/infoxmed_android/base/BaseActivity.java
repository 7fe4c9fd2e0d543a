/*
 * Base for the app's screens. onCreate applies the status bar style and the stored font scale,
 * sets the subclass layout, and fixes the orientation. It then calls initView and initData in that
 * order, registers the screen and creates its permission manager. Shared helpers hide the keyboard
 * on taps outside a focused EditText, start activities with optional extras, and check login and
 * membership from stored prefs. A loading popup closes itself after a timeout.
 */
package com.example.infoxmed_android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.SplashActivity;
import com.example.infoxmed_android.activity.home.CakeActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.util.ActivityCollectorUtil;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PermissionManager;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yf.module_base.util.sp.SpzUtils;

public abstract class BaseActivity extends AppCompatActivity implements PermissionManager.PermissionCallback {
    private boolean isshowtitle = true;
    private boolean isshowstate = true;
    private boolean isAllowScreenRoate = true;//锁定屏幕方向还是横屏
    private boolean isDisappearKeyboard = true;//默认开启
    protected final String TAG = this.getClass().getSimpleName();
    Bundle savedInstanceState;

    // 字体大小调整系数，1.0为默认大小，大于1为放大，小于1为缩小
    private float fontSizeScale = 1;

    private PermissionManager permissionManager;

    /**
     * Main-looper handler used only for the loading popup timeout, so clearing all its callbacks
     * cancels just that timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds after which showLoadingPopup closes the popup on its own.
     */
    private static final long MAX_TIMEOUT = 5000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets WebViews draw the whole page rather than only the visible part, so full pages can
        // be captured; Android expects this call before any WebView is created.
        WebView.enableSlowWholeDocumentDraw();

        this.savedInstanceState = savedInstanceState;

        // A non-null bundle means the system is recreating this screen, so the app restarts from
        // SplashActivity in a fresh task; the rest of onCreate still runs for this instance.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        //状态栏字体颜色和背景颜色设置
        setStatusBar();


        if (isEnlargeFont()) {
            // The scale is read before setContentView, so the layout is inflated through
            // getResources with it. A missing value returns 0.0, which getResources ignores
            // because it is not above 0.5.
            fontSizeScale = SpInfoUtil.getFloat("字体大小调整", 0.0f);
        }


        setContentView(intiLayout());

        // isAllowScreenRoate starts true and nothing here changes it, so portrait is requested.
        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initView runs after the layout is set, so subclasses can look up views, and initData
        // runs after it, so data can fill them.
        initView();

        initData();

        isBirthday();
        ActivityCollectorUtil.addActivity(this);
        // The manager is created last, so requestPermission must not be used from initView or
        // initData, where this field is still null.
        permissionManager = new PermissionManager(this);
        permissionManager.setPermissionCallback(this);
    }

    public Bundle getBundle() {
        return savedInstanceState;
    }

    public abstract void initView();

    public abstract void initData();

    // 声明一个抽象方法，不同的子Activity用来实现自己的布局文件
    public abstract int intiLayout();


    protected boolean isEnlargeFont() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    public void setTitle(boolean ishow) {
        this.isshowtitle = ishow;
    }

    /**
     * 标题栏和状态栏的设置
     */
    private void setStatusBar() {
        // Full-screen mode makes the bar transparent instead of painting it with
        // getStatusBarColor; both branches then choose dark or light icons and pass the mode
        // along.
        if (isUseFullScreenMode()) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
        } else {
            StatusBarUtil.setLightStatusBar(this, false, isUseFullScreenMode());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, so a drag that starts inside the field and ends outside does
        // not hide the keyboard; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev) && isDisappearKeyboard) {
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开启点空白处隐藏键盘
     */
    public void setDisappearKeyboard(boolean disappearKeyboard) {
        isDisappearKeyboard = disappearKeyboard;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText qualifies; any other focused view, or none, keeps the keyboard.
        if (v != null && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict. For a field at left 100, top 200, 300 wide and 50 high, a tap
            // at (250, 225) keeps the keyboard, while a tap at (100, 225) on the edge hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * 点击EditText 跳出键盘
     */
    public void showInput(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 点击隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 点击隐藏键盘
     */
    public void hideKeyboard(View v) {
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            v.clearFocus();
        }
    }


    //改变字体大小
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The framework can call this before onCreate reads the stored scale, so early calls use
        // the initial 1. The scale replaces fontScale only when it is above 0.5; for example, 1.2
        // enlarges text, while 0 leaves the current fontScale unchanged.
        if (fontSizeScale > 0.5) {
            configuration.fontScale = fontSizeScale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 封装activity跳转api，更方便使用
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }


    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void showpictureToast(String msg) {

        ToastUtil.showImageToas(this, msg);
    }


    /**
     * Treats any non-empty stored token as logged in and opens no screen.
     */
    protected boolean isLoginNoJump() {
        boolean isToken = true;
        if (SpzUtils.getString("token").isEmpty()) {
            isToken = false;
        }
        return isToken;
    }

    protected boolean isLogin() {
        boolean isToken = true;
        // An empty token also opens OneKeyLoginActivity, so callers should stop their action when
        // this returns false.
        if (SpzUtils.getString("token").isEmpty()) {
            isToken = false;
            startActivity(OneKeyLoginActivity.class);
        }
        return isToken;
    }

    public boolean isVip() {
        return SpzUtils.getBoolean("ishy", false);
    }

    protected boolean isBirthday() {
        boolean isBirthday = false;
        // Runs only for a logged-in user whose isBirthday flag is set and whose down_cake flag is
        // not. Setting down_cake here means later screens, which all call this from onCreate, do
        // not open the cake screen again.
        if (!SpzUtils.getString("token").isEmpty()
                && SpInfoUtil.getBoolean("isBirthday", false)
                && !SpInfoUtil.getBoolean("down_cake", false)) {
            isBirthday = true;
            SpInfoUtil.putBoolean("down_cake", true);
            SpInfoUtil.putString("user", SpzUtils.getString("token"));
            IntentUtils.getIntents().Intent(this, CakeActivity.class, null);
        }

        return isBirthday;

    }

    public void requestPermission(String permission) {
        permissionManager.requestPermission(permission);
    }

    @Override
    public void onPermissionGranted(String permission) {
    }

    @Override
    public void onPermissionDenied(String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the permission manager, which was given this activity as its
        // callback; the two callbacks above are empty unless a subclass overrides them.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private BasePopupView loadingPopupView;

    public void showLoadingPopup() {
        // A popup that is already visible is kept, so repeated calls do not stack popups or
        // restart the timer.
        if (loadingPopupView != null && loadingPopupView.isShow()) return;
        loadingPopupView = new XPopup.Builder(this)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show();
        // The timer closes the popup MAX_TIMEOUT (5000 ms) after it was opened, even if
        // dismissLoadingPopup is never called.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismissLoadingPopup, MAX_TIMEOUT);
    }

    public void dismissLoadingPopup() {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
            // Nulling the field lets the next show build a new popup, since this one is destroyed
            // on dismiss.
            loadingPopupView = null;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
        // Closes a still-visible popup and cancels its timer when the screen is destroyed.
        dismissLoadingPopup();
    }
}
