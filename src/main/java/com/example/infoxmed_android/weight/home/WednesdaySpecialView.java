/*
 * Shows a collapsible card for a featured document, loads its details from the server and steps
 * the user through open, claim and claimed. init inflates the layout, wires the clicks, requests
 * the status through refreshStatus and schedules an automatic collapse one second later. The step
 * is kept in home's isLookLiterature value. At 0 a tap opens the document and moves to 1, at 1 it
 * posts a gift request whose successful reply moves to 2, and at 2 it collapses the card. hideView
 * records the card's height and animates it to zero while an expand bar takes its place; showView
 * grows it back to that height.
 */
package com.example.infoxmed_android.weight.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.Home;
import com.example.infoxmed_android.bean.home.VipDayBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.example.infoxmed_android.weight.dialog.ServiceVipDialog;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WednesdaySpecialView extends LinearLayout implements View.OnClickListener,
        MyView {

    private TextView mVipDayDocTitle;
    private TextView mVipDayDocAuthor;
    private TextView mVipDayDocKeywords;
    private TextView mVipDayDocIf;
    private TextView mVipDayDocPublishTime;
    private LinearLayout mLinearVipDay;
    private LinearLayout mLinearDown;
    private LinearLayout mDocBody;
    private ImageView mVipDayDown;
    private TextView mTvLearnNow;
    /**
     * Collapse animator kept across calls. hideView resets its values and restarts it, while
     * showView builds a fresh animator each time.
     */
    private ValueAnimator animator;
    private Context mContext;
    private VipDayBean vipDayBean;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter reports results back through success and error, which this view provides by
     * implementing MyView.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Used here only to hold the step value (0, 1 or 2) that onClick switches on. refreshStatus,
     * the learn-button taps and a successful gift reply all update it.
     */
    private Home home = new Home();
    /**
     * Height captured by the most recent hideView and used by showView as its target. It is 0
     * until a collapse has run, so expanding before then grows the card to zero height.
     */
    private int initialHeight = 0;

    /**
     * Attached only to expand animations. As soon as one starts, the expand bar is hidden and the
     * card shown, so the growing card is visible from the first frame.
     */
    Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            mLinearDown.setVisibility(View.GONE);
            mLinearVipDay.setVisibility(View.VISIBLE);
        }
    };

    public WednesdaySpecialView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WednesdaySpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WednesdaySpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @SuppressLint("MissingInflatedId")
    private void init() {

        // Created with a placeholder value; hideView sets the real start and end heights before
        // each start.
        animator = ValueAnimator.ofInt(0);

        // With a non-null root the inflated layout is attached to this view, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(mContext).inflate(R.layout.layout_wednesday_special, this);
        mVipDayDocTitle = findViewById(R.id.vip_day_docTitle);
        mVipDayDocAuthor = findViewById(R.id.vip_day_docAuthor);
        mVipDayDocKeywords = findViewById(R.id.vip_day_docKeywords);
        mVipDayDocIf = findViewById(R.id.vip_day_docIf);
        mVipDayDocPublishTime = findViewById(R.id.vip_day_docPublishTime);
        mLinearVipDay = findViewById(R.id.linear_vip_day);
        mLinearDown = findViewById(R.id.linear_down);
        mDocBody = findViewById(R.id.doc_body);
        mVipDayDown = findViewById(R.id.iv_vip_day_down);
        mTvLearnNow = findViewById(R.id.tv_learn_now);
        mVipDayDown.setOnClickListener(this);
        mTvLearnNow.setOnClickListener(this);
        mDocBody.setOnClickListener(this);
        // The status request is asynchronous, and the one-second collapse below does not wait for
        // it.
        refreshStatus();

        // Collapse the VIP day panel one second after it is shown
        Handler handler = new Handler();
        Runnable delayedCode = new Runnable() {
            @Override
            public void run() {
                // Skips the collapse if the card is no longer visible, for example when a collapse
                // has already run.
                if (mLinearVipDay.getVisibility() == View.VISIBLE)
                    hideView(mLinearVipDay);
            }
        };
        // A Handler built with no arguments uses the looper of the thread constructing this view,
        // so the collapse runs on that thread.
        handler.postDelayed(delayedCode, 1000);

    }

    @SuppressLint("SetTextI18n")
    public void refreshStatus() {
        OkHttpUtil.getWednesdaySpecial(new NetworkCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object obj) {
                // The whole reply is kept so onClick can later read the document id from it.
                vipDayBean = (VipDayBean) obj;
                if (vipDayBean.getCode() == 0) {
                    if (vipDayBean.getData() != null) {
                        // A true status means the gift was already claimed, so the step goes
                        // straight to 2 with the claimed button look. Otherwise it starts at 0.
                        if (vipDayBean.getData().isStatus()) {
                            home.setIsLookLiterature(2);
                            mTvLearnNow.setText("已领取，点击收起");
                            mTvLearnNow.setBackgroundResource(R.drawable.confirm_exchange_shape);
                        } else {
                            home.setIsLookLiterature(0);
                            mTvLearnNow.setText("立即学习");
                            mTvLearnNow.setBackgroundResource(R.drawable.learn_now_shape);
                        }
                        if (vipDayBean.getData().getDocument() != null) {
                            mVipDayDocTitle.setText(vipDayBean.getData().getDocument().getDocTitle());
                            mVipDayDocAuthor.setText("作者：" + vipDayBean.getData().getDocument().getDocAuthor());
                            // Empty keywords show placeholder dashes instead of a bare label.
                            mVipDayDocKeywords.setText("关键词：" + (!vipDayBean.getData().getDocument().getDocKeywords().isEmpty() ? vipDayBean.getData().getDocument().getDocKeywords() : "---"));
                            mVipDayDocIf.setText("IF：" + vipDayBean.getData().getDocument().getDocIf());
                            mVipDayDocPublishTime.setText("发表时间：" + DateUtils.getDateToMinuteStrings(vipDayBean.getData().getDocument().getDocPublishTime()));
                        }
                    }
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The small down arrow in the expand bar brings the card back.
        if (id == R.id.iv_vip_day_down) {
            showView(mLinearVipDay);
        } else if (id == R.id.tv_learn_now) {
            if (SystemUtil.isLogin()) {//是否登录
                if (isVip()) {//判断是否是会员
                    switch (home.getIsLookLiterature()) {//（0：立即学习，1：立即领取，2：已领取）
                        case 0:
                            // With no loaded document there is nothing to open, so the step stays
                            // at 0 and the button is unchanged.
                            if (vipDayBean == null || vipDayBean.getData() == null || vipDayBean.getData().getDocument() == null)
                                break;
                            DotUtile.addUserUA(mContext, getResources().getString(R.string.VIP_DAY_RIGHT_NOW));
                            // Moves to the claim step before opening the details page, so the card
                            // shows the claim button once the user comes back.
                            home.setIsLookLiterature(1);
                            IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(vipDayBean.getData().getDocument().getId()), null);
                            mTvLearnNow.setBackgroundResource(R.drawable.learn_now_shape1);
                            mTvLearnNow.setText("立即领取");
                            break;
                        case 1:
                            DotUtile.addUserUA(mContext, getResources().getString(R.string.VIP_DAY_LEARN_NOW));
                            // The body is the JSON of map, which this class never fills, so Gson
                            // sends an empty object. The reply is handled in success.
                            presenter.getpost("user/getVipdayGift",
                                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                                    SuccessBean.class);
                            break;
                        case 2:
                            hideView(mLinearVipDay);
                            break;
                    }
                } else {
                    // Logged-in users who are not members see the membership dialog instead of any
                    // step action.
                    new MmemberDialog(mContext).builder().show();
                }
            } else {
                IntentUtils.getIntents().toLoginActivity(mContext);
            }
        } else if (id == R.id.doc_body) {
            if (SystemUtil.isLogin()) {//是否登录
                if (isVip()) {//判断是否是会员
                    // Tapping the document body opens it only at step 1 or 2; at step 0 the tap
                    // does nothing.
                    if (home.getIsLookLiterature() == 1 || home.getIsLookLiterature() == 2)
                        IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(vipDayBean.getData().getDocument().getId()), null);
                } else {
                    new MmemberDialog(mContext).builder().show();
                }
            } else {
                IntentUtils.getIntents().toLoginActivity(mContext);
            }
        }
    }

    @Override
    public void success(Object obj) {
        // Only gift-claim replies are handled. Code 0 moves the step to 2 and gives the button its
        // claimed look; any other code shows the server message as an error toast.
        if (obj instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) obj;
            if (successBean.getCode() == 0) {
                home.setIsLookLiterature(2);
                new ServiceVipDialog(mContext).show();
                mTvLearnNow.setBackgroundResource(R.drawable.confirm_exchange_shape);
                mTvLearnNow.setText("已领取，点击收起");
            } else {
                ToastUtil.showTextErrorToast(mContext, successBean.getMsg());
            }
        }
    }

    @Override
    public void error(String msg) {
    }

    public void hideView(View view) {
        // The current height is stored both in the field and in the view's tag; showView reads the
        // field.
        initialHeight = view.getMeasuredHeight();
        view.setTag(initialHeight);
        animator.setIntValues(initialHeight, 0);
        animator.setDuration(800);
        // 设置插值器，用于开始时较快，结束时较慢
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            // Once the animated height falls below 60 dp converted to pixels, the card is set GONE
            // and the expand bar shown. This swap happens before the height reaches zero.
            if (value < ConvertUtils.dp2px(60)) {
                mLinearDown.setVisibility(View.VISIBLE);
                mLinearVipDay.setVisibility(View.GONE);
            }
            // Writing the height into the layout params on every frame is what resizes the view;
            // setLayoutParams makes it lay out again.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = value;
            view.setLayoutParams(params);

        });

        animator.start();

    }

    public void showView(View view) {
        // A local animator, so expanding does not reuse the collapse animator or its update
        // listeners.
        ValueAnimator animator = ValueAnimator.ofInt(0, initialHeight);
        animator.setDuration(800);
        // 设置插值器，用于开始时较快，结束时较慢
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = value;
            view.setLayoutParams(params);
        });
        animator.addListener(listener);

        animator.start();
    }


    /**
     * 是否会员
     */
    public boolean isVip() {
        // Membership is read from a stored boolean under the key ishy; a missing value counts as
        // not a member.
        return SpzUtils.getBoolean("ishy", false);
    }
}
