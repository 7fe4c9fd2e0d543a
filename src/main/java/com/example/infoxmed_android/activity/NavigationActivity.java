/*
 * Runs the main screen: a four-tab bottom bar that swaps fragments into fl_content_activity_main,
 * a left drawer, and a floating live entry that the home fragments slide, fade and reset through
 * setAnimation, setLive and hideButtons. The activity registers with EventBus in initData and
 * unregisters in onDestroy. A SELECT_AI_ASSISTANT message closes the drawer, shows the bar and
 * jumps to the AI tab. getRequestPermission explains a permission in a dialog before asking for
 * it. A granted camera permission starts a scan whose text is routed in onActivityResult, and a
 * granted phone permission opens the dialer.
 */
package com.example.infoxmed_android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.AuthorizedlogActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.databinding.ActivityAllBinding;
import com.example.infoxmed_android.fragment.CollegeFragment;
import com.example.infoxmed_android.fragment.HomeFragment;
import com.example.infoxmed_android.fragment.MyFragment;
import com.example.infoxmed_android.fragment.ai.AiFragment;
import com.example.infoxmed_android.fragment.collection.NewHomeFragment;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.weight.BottomBar;
import com.example.infoxmed_android.weight.LeftSidebarView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：底部导航（首页、AI小in、学院、我的），左侧抽屉，直播入口。
 * The home tab is HomeFragment when SpInfoUtil "oldVersion" is true, otherwise NewHomeFragment.
 * The AI tab sits at index 1, so BottomBar.switchFragment1() selects it.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * Must match the check in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 701;

    /**
     * Set in initView and read by every other method here, so they depend on initView having run
     * first.
     */
    private ActivityAllBinding binding;

    @Override
    public int intiLayout() {
        return R.layout.activity_all;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        // The home pages draw under the status bar and pad their own top strip.
        return true;
    }

    @Override
    public void initView() {
        // Binds the view tree already under android.R.id.content instead of inflating a new one,
        // so the binding's views are the ones on screen.
        binding = ActivityAllBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        // BottomBar does not measure itself, so its height is fixed here.
        ViewGroup.LayoutParams barParams = binding.bottomBar.getLayoutParams();
        // Converts 56 dp to pixels for the current density, for example 168 px at density 3.0.
        barParams.height = ConvertUtils.dp2px(56);
        binding.bottomBar.setLayoutParams(barParams);

        // Chosen once, when the activity builds its tabs, so a change to oldVersion shows only
        // when the activity is next created.
        Fragment homeFragment = SpInfoUtil.getBoolean("oldVersion", false) ? new HomeFragment() : new NewHomeFragment();
        // The order of the addItem calls fixes the tab indexes: 0 home, 1 AI, 2 college, 3 my.
        // setFirstChecked(0) and switchFragment1 depend on this order.
        binding.bottomBar.setContainer(R.id.fl_content_activity_main)
                .setTitleBeforeAndAfterColor("#515767", "#286BE7")
                .setTitleSize(10)
                .setIconWidth(24)
                .setIconHeight(24)
                .addItem(homeFragment, "首页", R.mipmap.icon_tab_home, R.mipmap.icon_tab_home_select)
                // The AI item draws the animated icon_bottom_bar, so it takes no icon of its own.
                .addItem(new AiFragment(), "AI小in", 0, 0)
                .addItem(new CollegeFragment(), "学院", R.mipmap.icon_tab_college, R.mipmap.icon_tab_college_select)
                .addItem(new MyFragment(), "我的", R.mipmap.icon_tab_my, R.mipmap.icon_tab_my_select)
                .setFirstChecked(0)
                .build();
        binding.bottomBar.setClickListen(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Leaving a tab always puts the live entry back where it rests.
                setLive();
            }
        });

        // The drawer belongs to the AI tab: it only opens through openDrawer, never by an edge swipe.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Every close locks the drawer again, whether by swipe, back or closeDrawer, so only the
        // next openDrawer call can reopen it.
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        // No live stream is announced anywhere in the app data, so the entry starts hidden.
        binding.relativeLiveStreaming.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean event) {
        // Any other event id is ignored here.
        if (event.getId() == EventBusCode.SELECT_AI_ASSISTANT) {
            // 选择AI小助手：切到AI小in
            closeDrawer();
            // The bar is shown before switching, in case hideButtons left it gone.
            showButtons();
            binding.bottomBar.switchFragment1();
        }
    }

    /**
     * 隐藏底部导航（首页二楼打开时）
     */
    public void hideButtons() {
        binding.bottomBar.setVisibility(View.GONE);
        // Resets the live entry's offset at once, with no animation, and leaves its alpha as it
        // is; setLive is the method that also restores alpha.
        binding.relativeLiveStreaming.setTranslationX(0);
    }

    /**
     * 显示底部导航（首页二楼关闭时）
     */
    public void showButtons() {
        binding.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * 首页刷新后复位直播入口
     */
    public void setLive() {
        // Animates over 200 ms back to offset 0 and full opacity, undoing any setAnimation state.
        binding.relativeLiveStreaming.animate().translationX(0).alpha(1f).setDuration(200).start();
    }

    /**
     * 首页滚动时把直播入口向右收起一半，偏移越大收得越多。
     *
     * @param verticalOffset AppBarLayout 已滚动的距离（像素，非负）
     */
    public void setAnimation(int verticalOffset) {
        // Example: with a width of 120 px, half is 60. An offset of 25 gives translation 25 and
        // alpha 0.6, an offset of 200 is capped at 60, and an offset of 0 gives 0 with alpha 1.
        // Before layout the width is 0, so the entry does not move.
        float half = binding.relativeLiveStreaming.getWidth() / 2f;
        float translation = Math.min(Math.abs(verticalOffset), half);
        binding.relativeLiveStreaming.setTranslationX(translation);
        binding.relativeLiveStreaming.setAlpha(translation > 0 ? 0.6f : 1f);
    }

    /**
     * 打开左侧抽屉。The sidebar reads the login state only when it is built, so it is rebuilt on
     * every opening.
     */
    public void openDrawer() {
        // Clearing first keeps exactly one sidebar in leftFrame, built fresh with the current
        // login state.
        binding.leftFrame.removeAllViews();
        binding.leftFrame.addView(new LeftSidebarView(this),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The lock is released so the user can swipe the open drawer shut; the drawer listener
        // locks it again once it closes.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Returns true only when an open drawer was told to close. onBackPressed uses this so that
     * back closes the drawer before leaving the screen.
     */
    private boolean closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * 先说明权限用途，用户同意后再申请。
     *
     * @param permissionName "相机"（扫一扫）或 "电话"（拨打客服电话）
     * @param title          说明弹窗标题
     * @param description    说明弹窗内容
     */
    public void getRequestPermission(String permissionName, String title, String description) {
        // Any name other than "电话", including null, asks for the camera.
        final String permission = "电话".equals(permissionName) ? Manifest.permission.CALL_PHONE : Manifest.permission.CAMERA;
        // If the permission is already granted, the explanation dialog is skipped.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permission);
            return;
        }
        // The permission is requested only from the dialog's confirm callback, so dismissing the
        // dialog asks for nothing.
        PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(this, title, description);
        dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
            @Override
            public void OnListener() {
                requestPermission(permission);
            }
        });
        dialog.show();
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(0)
                    .create();
            // REQUEST_CODE_SCAN is what lets onActivityResult recognise the scan's reply.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN, options);
        } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // 打开拨号盘，由用户确认客服号码
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Adds FLAG_ACTIVITY_NEW_TASK to the dial intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolveActivity avoids ActivityNotFoundException on a device with no
            // dialer; in that case nothing happens.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // The same message is shown whichever permission was refused.
        ToastUtils.show("未获得权限，无法使用该功能");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips replies to other requests, cancelled scans and replies without data.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        HmsScan scanResult = data.getParcelableExtra("SCAN_RESULT");
        if (scanResult == null || TextUtils.isEmpty(scanResult.getOriginalValue())) {
            return;
        }
        String value = scanResult.getOriginalValue();
        // The prefix test is case-sensitive, and "https" links also match "http". Text that is not
        // a link is dropped without feedback when the user is not logged in.
        if (value.startsWith("http") || value.startsWith("app")) {
            // 链接交给统一跳转
            JumpUtil.mNewJump(this, value);
        } else if (isLogin()) {
            // 其余内容视为网页/电脑端登录码，由用户确认登录
            Bundle bundle = new Bundle();
            // The target screen receives the scanned text under the key "result".
            bundle.putString("result", value);
            IntentUtils.getIntents().Intent(this, AuthorizedlogActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        if (closeDrawer()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
