/*
 * Serves as an abstract base for screens built on a ViewBinding: onCreate styles the status bar,
 * reads a stored font scale, inflates the subclass binding, fixes orientation, then calls initView
 * and initData in that order before a one-time birthday check and registration with
 * ActivityCollectorUtil. The font scale is applied through getResources, so resource lookups see
 * it. Touches outside a focused EditText hide the keyboard. One loading popup is kept in a field
 * and paired with a main-thread timer that dismisses it, and onDestroy unregisters the activity
 * and clears both.
 */
package com.example.infoxmed_android.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText

import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding

import com.example.infoxmed_android.R
import com.example.infoxmed_android.SplashActivity
import com.example.infoxmed_android.activity.home.CakeActivity
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity
import com.example.infoxmed_android.util.ActivityCollectorUtil
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.SpInfoUtil
import com.example.infoxmed_android.util.StatusBarUtil
import com.example.infoxmed_android.util.ToastUtil
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.yf.module_base.util.sp.SpzUtils

/**
 *基本活动视图绑定
 *
 * @constructor 创建baseactivity视图绑定
 */
abstract class BaseActivityViewBinding<VB : ViewBinding> : ComponentActivity() {

    // 用于保存ViewBinding实例的成员变量
    protected lateinit var binding: VB

    // 用于初始化界面的抽象方法，由子类实现
    abstract fun initView()
    // 用于初始化数据的抽象方法，由子类实现
    abstract fun initData()
    // 获取ViewBinding实例的抽象方法，由子类实现
    abstract fun getViewBinding(): VB

    /**
     * Runtime subclass name, so each screen logs under its own tag.
     */
    protected val TAG = javaClass.simpleName

    //是否使用字体大小
    protected open fun isEnlargeFont(): Boolean {
        // Returning false skips the stored value and leaves fontSizeScale at 1.0f, which
        // getResources still applies, pinning text to scale 1.0 instead of the system setting.
        return true
    }

    // 是否使用全屏模式，由子类决定是否重写
    protected open fun isUseFullScreenMode() = false

    // 获取状态栏颜色，由子类决定是否重写
    @ColorRes
    protected open fun getStatusBarColor() = R.color.color_FFFFFF

    //获取状态栏文字颜色，由子类决定是否重写
    protected open fun isUseBlackFontWithStatusBar() = true

    // 是否允许屏幕旋转，默认为 true
    private var isAllowScreenRotate = true

    //保存的实例状态
    private var savedInstanceStateInternal: Bundle? = null

    // 是否应该隐藏键盘，默认为 true
    private var isDisappearKeyboard = true

    // 加载弹窗视图
    private var loadingPopupView: BasePopupView? = null
    // 创建 Handler
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 1.0f and is replaced in onCreate only when isEnlargeFont is true; getResources
     * overrides the font scale only while this is above 0.5.
     */
    private var fontSizeScale = 1.0f

    /**
     * 重写 onCreate 方法
     * @param savedInstanceState 保存实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It has to run before any WebView is created in the process to take effect, so it comes
        // ahead of inflation.
        WebView.enableSlowWholeDocumentDraw() // 允许绘制整个网页文档
        // Kept for getBundle; null on a fresh launch, non-null when the system recreates the
        // activity.
        savedInstanceStateInternal = savedInstanceState
        // 活动被系统回收后重建时，重新从启动页进入
        // 判断savedInstanceState是否不为null
        if (savedInstanceState != null) {
            // 创建一个Intent对象，用于启动SplashActivity
            val mainActivityIntent = Intent(this, SplashActivity::class.java)
            // 设置Intent标志，清除任务栈中的所有Activity，并创建一个新的任务
            mainActivityIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // 启动SplashActivity
            startActivity(mainActivityIntent)
        }
        // Status bar styling runs before the content view is set; full-screen mode uses a
        // transparent bar instead of the colour resource.
        setStatusBar()
        if(isEnlargeFont()) {
            // Read before getViewBinding so views created there already see the stored scale. With
            // nothing stored the default 0f disables the override; a stored 1.2 makes fontScale
            // 1.2, while 0.5 or less leaves the system scale.
            fontSizeScale = SpInfoUtil.getFloat("字体大小调整", 0f)
        }
        // 初始化 ViewBinding
        binding = getViewBinding()
        // 设置内容视图为 ViewBinding 的根视图
        setContentView(binding.root)
        // 设置屏幕方向
        requestedOrientation = if (isAllowScreenRotate) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // 初始化界面
        initView()
        // 初始化数据
        initData()
        // Runs on each creation after subclass setup, so whichever activity is created first once
        // the flags allow it opens the cake screen.
        isBirthday()
        // Registered last; onDestroy removes the same instance.
        ActivityCollectorUtil.addActivity(this)
    }

    /**
     *判断是否生日
     */
    fun isBirthday(): Boolean {
        // All three must hold: a non-empty token, isBirthday true, and down_cake still false.
        // Setting down_cake first makes later calls return false, so the screen opens only once
        // until down_cake is cleared.
        if (SpzUtils.getString("token").isNotEmpty() &&
            SpInfoUtil.getBoolean("isBirthday", false) && !SpInfoUtil.getBoolean("down_cake", false)) {
            SpInfoUtil.putBoolean("down_cake", true)
            // Records the token that saw the cake screen under the key user.
            SpInfoUtil.putString("user", SpzUtils.getString("token"))
            IntentUtils.getIntents().Intent(this, CakeActivity::class.java, null)
            return true
        }
        return false
    }

    /**
     * 设置状态栏样式
     */
    private fun setStatusBar() {
        if (isUseFullScreenMode()) {
            // 如果使用全屏模式，设置透明状态栏
            StatusBarUtil.transparencyBar(this)
        } else {
            // 否则设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor())
        }
        // 设置状态栏文字颜色
        StatusBarUtil.setLightStatusBar(this, isUseBlackFontWithStatusBar(), isUseFullScreenMode())
    }

    /**
     * 分发触摸事件
     * @param ev 触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN, before the event reaches any view, so the keyboard hides as
        // a tap starts and the event still dispatches normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获取当前获取焦点的视图
            val view = this.currentFocus
            // 如果当前焦点视图不为空，并且需要隐藏键盘
            if (view != null && isShouldHideKeyboard(view, ev) && isDisappearKeyboard) {
                // 隐藏键盘
                hideKeyboard(view)
            }
        }
        // 调用父类的分发触摸事件方法
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断是否应该隐藏键盘
     * @param view 视图
     * @param event 事件
     */
    private fun isShouldHideKeyboard(view: View?, event: MotionEvent): Boolean {
        // Focus on anything other than an EditText never triggers hiding.
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            // 获取 EditText 的位置
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            // Window coordinates of the field's box: for a field at (100, 200) sized 300x50, right
            // is 400 and bottom 250, and a tap at x 50 or exactly at x 100 counts as outside
            // because the edges use <= and >=.
            val bottom = top + view.height
            // 如果点击的位置不在 EditText 中，则返回 true，表示隐藏键盘
            return (
                    event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
                    )
        }
        return false
    }

    /**
     * 显示键盘
     * @param activity 活动
     * @param editText 编辑文本
     */
    protected fun showInput(
        activity: Activity,
        editText: EditText
    ) {
        // 设置 EditText 可获取焦点
        editText.isFocusable = true
        // Both are set so a field built non-focusable can still take focus from code.
        editText.isFocusableInTouchMode = true
        // 请求焦点
        editText.requestFocus()
        // Applies to the passed activity's window, not necessarily this one, asking the system to
        // keep the soft keyboard shown.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * 隐藏键盘
     */
    protected fun hideInput() {
        val view = this.currentFocus
        if (view != null) {
            hideKeyboard(view)
        }
    }

    /**
     * 隐藏键盘
     * @param view 视图
     */
    protected fun hideKeyboard(view: View) {
        // as? gives null if the service is not an InputMethodManager; then only the focus is
        // cleared.
        val manager: InputMethodManager? = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        // 隐藏软键盘
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
        // 清除焦点
        view.clearFocus()
    }

    /**
     * 设置是否隐藏键盘
     * @param enabled 是否隐藏键盘
     */
    fun setDisappearKeyboard(enabled: Boolean) {
        // Passing false stops dispatchTouchEvent from hiding the keyboard on outside taps;
        // hideInput and hideKeyboard still work.
        isDisappearKeyboard = enabled
    }

    override fun getResources(): android.content.res.Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration
        // Applied on every call, since any lookup may use this Resources; values of 0.5 or less,
        // including the 0f default, leave the system scale untouched.
        if(fontSizeScale > 0.5f) {
            // 设置字体缩放
            configuration.fontScale = fontSizeScale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * 显示 Toast 消息
     * @param msg 消息
     */
    fun showToast(msg: String) {
        // Goes to the com.hjq.toast library directly, while showPictureToast uses the app's
        // ToastUtil with this activity.
        ToastUtils.show(msg)
    }

    /**
     * 显示图片型 Toast 消息
     * @param msg 消息
     */
    fun showPictureToast(msg: String) {
        ToastUtil.showImageToas(this, msg)
    }

    /**
     * 启动 Activity
     * @param clazz 目标 Activity 类
     */
    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    /**
     * 启动 Activity
     * @param clazz 目标 Activity 类
     * @param bundle 传递数据
     */
    fun startActivity(clazz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clazz)
        // A null bundle just means no extras are added.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 启动 Activity
     * @param clazz 目标 Activity 类
     * @param bundle 传递数据
     */
    fun startActivityForResult(clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(this, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The result comes back to onActivityResult tagged with requestCode.
        startActivityForResult(intent, requestCode)
    }

    /**
     * 是否登录
     *
     * @return
     */
    fun isLoginNoJump(): Boolean {
        val token: String = SpzUtils.getString("token")
        // Login state is only a non-empty stored token; nothing is launched.
        return token.isNotEmpty()
    }

    /**
     * 跳转登录
     *
     * @return
     */
    fun isLogin(): Boolean{
        val token: String = SpzUtils.getString("token")
        if(token.isNotEmpty()){
            return true
        }
        // With no token the login screen opens and false is returned, so callers should stop their
        // action.
        startActivity(OneKeyLoginActivity::class.java)
        return false
    }

    /**
     * 是否会员
     *
     */
    fun isVip(): Boolean {
        // Membership comes from the stored ishy flag, false when absent.
        val ishy:Boolean = SpzUtils.getBoolean("ishy", false)
        return ishy
    }

    /**
     *显示加载弹窗
     */
    fun showLoadingPopup() {
        // 如果已经有加载弹窗且正在显示，直接返回
        if (loadingPopupView?.isShow == true) {
            // Returning here also keeps the existing timeout instead of restarting it.
            return
        }
        // A new popup replaces the field; isDestroyOnDismiss lets it be freed once closed.
        loadingPopupView = XPopup.Builder(this)
            .isLightStatusBar(true)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asLoading(null, LoadingPopupView.Style.ProgressBar).show()
        // 5秒后自动销毁加载弹窗
        handler.removeCallbacksAndMessages(null)
        // Clearing the handler first leaves a single pending timeout, so the newest popup closes
        // MAX_TIMEOUT ms after it appears unless dismissed sooner.
        handler.postDelayed({
            dismissLoadingPopup()
        }, MAX_TIMEOUT)
    }

    /**
     *销毁加载弹窗
     */
    fun dismissLoadingPopup() {
        // Only a showing popup is dismissed. A popup that has already closed keeps its
        // reference, but any pending timeout is always cleared.
        handler.removeCallbacksAndMessages(null)
        loadingPopupView?.let {
            if (it.isShow) {
                loadingPopupView?.dismiss()
                loadingPopupView = null
            }
        }
    }

    /**
     * 获取配置
     *
     * @return
     */
    fun getBundle(): Bundle ? {
        // Returns the state passed to onCreate, null on a fresh start.
        return savedInstanceStateInternal
    }

    /**
     * 销毁活动时移除
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityCollectorUtil.removeActivity(this)
        // Also drops any pending timeout so it cannot run after destruction.
        dismissLoadingPopup()
    }

    /**
     * MAX_TIMEOUT is in milliseconds, as postDelayed expects.
     */
    companion object {
        // 最大超时时间，5秒钟
        private const val MAX_TIMEOUT = 5000L
    }
}
