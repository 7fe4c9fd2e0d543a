/*
 * Title bar for the chat home screen. It wires clicks on the left icon, login button, title and
 * switch arrow, new-chat icon and change-characters icon, and forwards them to an
 * onChatTitleBarListener or opens the login screen. Login state decides whether the login button
 * or the feature group is shown. It is set on inflate, on re-attach, and by SUCCESS_LOGIN and
 * OUT_LOGIN events received through EventBus while registered. The agent-switch popup is built
 * once after layout and placed just below mLinearlayout. It opens only when the user is logged in
 * and OnTitleClickListener allows it, and its callback toggles the change-characters entry and
 * reports the chosen type.
 */
package com.example.infoxmed_android.weight.chat.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.callback.SwitchAgentCallback;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.SwitchAgentPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页titile
 */
public class AiChatHomeTitleBarView extends RelativeLayout implements View.OnClickListener {
    private ImageView mTitleLeft;
    private TextView mTitleText;
    private TextView mTitleRight;
    /**
     * Receiver of the title-bar actions, set through setChatTitleBarListener.
     */
    private onChatTitleBarListener mChatTitleBarListener;
    private ImageView mIvNewChat;
    private LinearLayout mLinFeatures;
    private LinearLayout mLinChangeCharacters;
    private ImageView ivSwitch;
    private LinearLayout mLinearlayout;
    /**
     * Stays null until the runnable posted in initView runs after the first layout pass.
     */
    private SwitchAgentPop popupView;
    private ImageView mIvChangeCharacters;
    /**
     * Gate for opening the switch popup; while it is unset, tapping the title only shows the
     * "生成中不能切换" toast.
     */
    private OnTitleClickListener listener;

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public AiChatHomeTitleBarView(Context context) {
        super(context);
        initView();
    }

    public AiChatHomeTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AiChatHomeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Registering here means the first onAttachedToWindow finds the view already registered
        // and skips its setLogin call.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_home_title_bar_view, this, true);
        //左侧
        mTitleLeft = findViewById(R.id.title_left);
        //中间
        mTitleText = findViewById(R.id.title_text);
        //右侧
        mTitleRight = findViewById(R.id.title_right);
        mIvNewChat = findViewById(R.id.iv_new_chat);
        mLinFeatures = findViewById(R.id.lin_features);
        mLinChangeCharacters = findViewById(R.id.lin_change_characters);
        ivSwitch = findViewById(R.id.iv_switch);
        mLinearlayout = findViewById(R.id.linearlayout);
        mIvChangeCharacters = findViewById(R.id.iv_change_characters);
        //设置点击事件
        mTitleLeft.setOnClickListener(this);
        mTitleRight.setOnClickListener(this);
        mIvNewChat.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        mTitleText.setOnClickListener(this);
        mIvChangeCharacters.setOnClickListener(this);
        // Gives the login button a rounded background with a 4dp corner radius.
        mTitleRight.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(getContext(), R.color.color_btn_3B5FBA)));

        // The two views have opposite visibility: logged out shows only the login button, logged
        // in shows only the feature group, the same rule as setLogin.
        mTitleRight.setVisibility(SystemUtil.isLogin() ? GONE : VISIBLE);
        mLinFeatures.setVisibility(SystemUtil.isLogin() ? VISIBLE : GONE);

        // Posted so that getLocationOnScreen and getHeight run after layout; before layout the
        // height would still be 0.
        mLinearlayout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mLinearlayout.getLocationOnScreen(location);
                // Bottom edge of the bar on screen. A top of 80 px and a height of 120 px give an
                // offsetY of 200, so the popup opens right under the bar.
                int y = location[1] + mLinearlayout.getHeight();
                // Keeps a single popup instance even if this runnable is posted again.
                if (popupView == null) {
                    popupView = (SwitchAgentPop) new XPopup.Builder(getContext())
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated(BasePopupView popupView) {

                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    // The switch arrow points up while the popup is shown and is
                                    // reset in onDismiss.
                                    ivSwitch.setRotation(180);
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    ivSwitch.setRotation(0);
                                }

                                @Override
                                public boolean onBackPressed(BasePopupView popupView) {
                                    // Returning false leaves the back press unconsumed by this
                                    // callback.
                                    return false;
                                }

                                @Override
                                public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                                }

                                @Override
                                public void onClickOutside(BasePopupView popupView) {

                                }

                                @Override
                                public void beforeShow(BasePopupView popupView) {

                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {

                                }

                                @Override
                                public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                                }
                            })
                            .isLightStatusBar(true)
                            .hasShadowBg(false)
                            .isCenterHorizontal(true)
                            .offsetY(y)
                            .asCustom(new SwitchAgentPop(getContext(), new SwitchAgentCallback() {
                                @Override
                                public void switchAgent(int type) {
                                    // 类型 110 时隐藏切换角色入口
                                    if (type == 110) {
                                        mLinChangeCharacters.setVisibility(GONE);
                                    } else {
                                        mLinChangeCharacters.setVisibility(VISIBLE);
                                    }
                                    // Runs after the entry's visibility is updated, passing on the
                                    // same type the popup reported.
                                    mChatTitleBarListener.onTitleBarSwitchListener(type);
                                }
                            }));
                }
            }
        });
    }

    /**
     * Has no effect before the popup exists, so a call made before the first layout pass is
     * dropped.
     */
    public void setSelectAgent(int agentType) {
        if (popupView != null) {
            popupView.setAgentType(agentType);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an already-registered subscriber registers again. After a detach
        // the view has missed login events, so login state is re-read from SystemUtil.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            setLogin(SystemUtil.isLogin());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding and updating a view that is off
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setTitleText(String text) {
        if (mTitleText != null) {
            mTitleText.setText(text);
        }
    }

    public void setLogin(boolean isLogin) {
        mTitleRight.setVisibility(isLogin ? GONE : VISIBLE);
        mLinFeatures.setVisibility(isLogin ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left:
                if (mChatTitleBarListener != null) {
                    mChatTitleBarListener.onTitleBarLeftListener();
                }
                break;
            case R.id.title_right:
                // This button is visible only while logged out.
                IntentUtils.getIntents().toLoginActivity(getContext());
                break;
            case R.id.iv_switch:
            // The arrow and the title text both lead to the same popup.
            case R.id.title_text:
                if (SystemUtil.isLogin()) {
                    // Switching is allowed only when the listener exists and returns true;
                    // otherwise the toast reports that generation is in progress.
                    if (listener != null && listener.shouldDoSomething()) {
                        popupView.show();
                    } else {
                        ToastUtils.showShort("生成中不能切换");
                    }
                } else {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                }
                break;
            case R.id.iv_new_chat:
                if (mChatTitleBarListener != null) {
                    // The new-chat icon is reported through onTitleBarRightListener.
                    mChatTitleBarListener.onTitleBarRightListener();
                }
                break;
            case R.id.iv_change_characters:
                if (mChatTitleBarListener != null) {
                    mChatTitleBarListener.onTitleBarRightSwitchListener();
                }
                break;
        }
    }

    public void setNewChat(boolean canNew) {

    }

    public interface onChatTitleBarListener {

        void onTitleBarLeftListener();

        void onTitleBarRightListener();

        void onTitleBarSwitchListener(int type);

        /**
         * A default no-op, so implementers need not handle the change-characters tap.
         */
        default void onTitleBarRightSwitchListener() {

        }
    }

    public void setChatTitleBarListener(onChatTitleBarListener chatTitleBarListener) {
        mChatTitleBarListener = chatTitleBarListener;
    }

    /**
     * MAIN delivery keeps setLogin on the UI thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.SUCCESS_LOGIN:
                setLogin(true);
                break;
            case EventBusCode.OUT_LOGIN:
                setLogin(false);
                break;
        }
    }

    public interface OnTitleClickListener {
        /**
         * Returns true when the agent popup may open now.
         */
        boolean shouldDoSomething();
    }
}
