/*
 * Shows the user's learning time as a flipping banner and keeps the text refreshed. Construction
 * runs init, which registers on EventBus, adds a ViewFlipper and calls getTodayUserTime. That
 * method reads today's records from the local database on a worker thread and posts a message to
 * mHandler. The first message (2) builds the item list from stored totals, inflates the item
 * layout and starts a 30-second Timer; each later run posts message 1, which rebuilds the list and
 * writes its text into the inflated item. EventBus events and attach/detach callbacks start and
 * stop page flipping and the timer.
 */
package com.example.infoxmed_android.weight.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.bean.my.MarqueeBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.mass.wheelview.util.PixelUtil;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文本翻页轮播
 * MarqueeView
 */
public class MarqueeView extends RelativeLayout {

    private List<TodayUserTimeBean> mTodayUserTimeBean;//今日时间
    private final String TAG = "MarqueeView：";
    private ViewFlipper mViewFlipper;
    private int mInterval = 3000; // 翻页时间
    private int mTextColor = 0xff4b639f; // 文字颜色
    private int mTextSize = 10; // 文字大小 （sp单位）
    private int animDuration = 500; // 动画时长
    private ITextBannerItemClickListener mListener;
    private int inAnimResId;//进入动画
    private int outAnimResId;//退出动画
    private AnimRunnable mRunnable; // 动画运行
    /**
     * Set while detached, and startViewAnimator does nothing while it is true.
     */
    private boolean isDetachedFromWindow;
    /**
     * True only until the first query finishes, so only the first result is sent as message 2 and
     * goes through getData.
     */
    private boolean isFirstShow = true;
    private List<MarqueeBean> marqueeBeans = new ArrayList<>();
    /**
     * Starts as true, so the startViewAnimator call in init returns at once. Flipping is scheduled
     * only after a stop followed by a later start.
     */
    private boolean isStarted = true;//运行
    /**
     * startViewAnimator posts the first flip only when this is true.
     */
    private boolean scroll = false;
    /**
     * The sum of today's recorded times from the database, raised to at least 60.
     */
    private int allToadyTime = 0;
    private Timer mTimer;
    /**
     * Set when detach cancels the Timer, so the next attach knows to start a new one.
     */
    private boolean timerPaused;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inAnimResId = R.anim.marquee_bottom_in;
        outAnimResId = R.anim.marquee_bottom_out;//进退动画
        mRunnable = new AnimRunnable();
        init(context, attrs, 0);
    }

    /**
     * Bound to the Looper of the thread that builds the view, so messages sent from the worker
     * thread in getTodayUserTime are handled on that thread, where the views are changed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://更新
                    // The list is cleared and refilled in place. Its one entry adds the stored
                    // "time" value to totalUsedTime before formatting.
                    marqueeBeans.clear();
                    if ("0" != DateUtils.convertSecondsToTime(SpzUtils.getInt("totalUsedTime", 0))) {
                        int time = (int) SharedPreferencesUtils.getLong("time", 0);
                        marqueeBeans.add(new MarqueeBean("学习时长", DateUtils.convertSecondsToTime(SpzUtils.getInt("totalUsedTime", 0) + time)));
                    }
                    updateMarqueeData(marqueeBeans);
                    break;
                case 2://首次加载
                    getData();

                    break;
            }
            return false;
        }
    });


    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {

        // Values are read by position within the MarqueeViewStyle array, and each falls back to
        // the field's current default when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        mInterval = typedArray.getInteger(4, mInterval);//动画时间
        mTextColor = typedArray.getColor(6, mTextColor);
        if (typedArray.hasValue(7)) {
            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp: for example, 30 px at a scaledDensity of 3.0 gives 10.
            mTextSize = (int) typedArray.getDimension(7, mTextSize);
            mTextSize = Math.round(mTextSize / context.getResources().getDisplayMetrics().scaledDensity);
        }
        animDuration = typedArray.getInt(0, animDuration);
        // Registering here means the first onAttachedToWindow finds the view already registered
        // and skips registering again.
        EventBus.getDefault().register(this);
        mViewFlipper = new ViewFlipper(getContext());
        mViewFlipper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewFlipper);
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click for which NoDoubleClick.check(500) returns true is dropped before
                // anything else runs.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                // The displayed child index is used directly as an index into marqueeBeans, so the
                // list needs at least as many entries as the flipper has children.
                int position = mViewFlipper.getDisplayedChild();
                switch (marqueeBeans.get(position).getTitle()) {
                    case "学习时长":
                    case "今日学习":
                        DotUtile.UsedTime();
                        JumpUtil.mNewJump(context, LinkWeb.userUseTime);
                        DotUtile.addUserUA(context, "AI$001$001");
                        break;
                }
                if (mListener != null) {
                    mListener.onItemClick(marqueeBeans.get(position).getTitle(), position);
                }
            }
        });
        startViewAnimator();
        // Starts the first database query, whose result reaches getData through message 2.
        getTodayUserTime();
    }



    private void getData() {
        if ("0" != DateUtils.convertSecondsToTime(SpzUtils.getInt("totalUsedTime", 0))) {
            int time = (int) SharedPreferencesUtils.getLong("time", 0);

            marqueeBeans.add(new MarqueeBean("学习时长", DateUtils.convertSecondsToTime(SpzUtils.getInt("totalUsedTime", 0) + time)));

        }
        // Only the item layout is inflated here. Its text is filled in later by updateMarqueeData.
        setDatasWithDrawableIcon(marqueeBeans);
        // The timer runs at once, and because isFirstShow is now false, that second query arrives
        // as message 1 and fills in the text.
        startTimer();
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        // Any earlier Timer is cancelled first, so repeated calls leave only one schedule running.
        if (mTimer != null) {
            mTimer.cancel();
        }
        Timer timer = new Timer();
        mTimer = timer;
        // The first run is immediate, then it repeats every 30 s. Each run queries only while
        // isStarted is true. The Timer is kept so it can be cancelled on detach.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isStarted) {
                    getTodayUserTime();
                }
            }
        }, 0, 30 * 1000);
    }


    /**
     * 停止动画
     */
    public void stopViewAnimator() {
        // Removing pending callbacks and clearing the flag together end the self-repeating
        // AnimRunnable. The flag also stops a run that has already been taken off the queue.
        if (isStarted) {
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }

    /**
     * 开始动画
     */
    public void startViewAnimator() {
        if (isStarted || isDetachedFromWindow) {
            return;
        }
        isStarted = true;
        if (scroll) {
            postDelayed(mRunnable, mInterval);
        }
    }

    /**
     * Each run loads fresh in and out animations, shows the next child and schedules itself again
     * after mInterval plus animDuration. With the defaults, the page changes every 3500 ms.
     */
    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            if (isStarted) {
                setInAndOutAnimation(inAnimResId, outAnimResId);
                mViewFlipper.showNext();
                postDelayed(this, mInterval + animDuration);
            } else {
                stopViewAnimator();
            }
        }

    }

    private void setInAndOutAnimation(int inAnimResId, int outAnimResID) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        in.setDuration(animDuration);
        mViewFlipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimResID);
        out.setDuration(animDuration);
        mViewFlipper.setOutAnimation(out);
    }

    /**
     * 通过setDatas 动态添加轮播数据
     * 也可以不调用该方法 直接通过addView()自己添加
     */
    public void setDatasWithDrawableIcon(List<MarqueeBean> marqueeBeans) {
        // Null or empty input leaves both the list and the views unchanged. Otherwise the given
        // list itself is stored, and all flipper children are replaced by a single inflated item,
        // whatever the list's size.
        if (marqueeBeans == null || marqueeBeans.isEmpty()) {
            return;
        }
        this.marqueeBeans = marqueeBeans;
        mViewFlipper.removeAllViews();
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_marquee, null);
        mViewFlipper.addView(layout, 0);
    }

    private void setTextView(TextView tv, int finalI) {
        // The title "今日甄选" shows its content as plain text with a left icon chosen by exact
        // content. Any other content throws IllegalStateException.
        if (marqueeBeans.get(finalI).getTitle().equals("今日甄选")) {
            tv.setText(marqueeBeans.get(finalI).getContent());
            Drawable drawable = null;
            switch (marqueeBeans.get(finalI).getContent()) {
                case "努力搬砖":
                    drawable = getResources().getDrawable(R.mipmap.icon_nlbz);
                    break;
                case "正在发呆":
                    drawable = getResources().getDrawable(R.mipmap.icon_zzfd);
                    break;
                case "学习完了":
                    drawable = getResources().getDrawable(R.mipmap.icon_xxwl);
                    break;
                case "今日闭关":
                    drawable = getResources().getDrawable(R.mipmap.icon_jrbg);
                    break;
                case "加油哦！":
                    drawable = getResources().getDrawable(R.mipmap.icon_jyo);
                    break;
                case "正在学习":
                    drawable = getResources().getDrawable(R.mipmap.icon_home_currently_learning);
                    break;
                case "活力满满":
                    drawable = getResources().getDrawable(R.mipmap.icon_hlmm);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + marqueeBeans.get(finalI).getContent());
            }
            if (drawable != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv.setCompoundDrawablePadding(8);
            }
        } else {
            String content = marqueeBeans.get(finalI).getContent();
            SpannableString spannableString = new SpannableString(content);
            // Other titles show duration text with the numbers enlarged 1.4 times. For "2小时15分钟",
            // "小时" is at index 1 and "分钟" at index 5, so the spans cover 0–1 ("2") and 3–5 ("15").
            if (content.contains("小时") && content.contains("分钟")) {
                spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, content.indexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.4f), content.indexOf("小时") + 2, content.indexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (content.contains("小时")) {
                    spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, marqueeBeans.get(finalI).getContent().indexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, marqueeBeans.get(finalI).getContent().indexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(spannableString);
        }
        tv.setTextColor(mTextColor);
        tv.setTextSize(mTextSize);
    }

    public void updateMarqueeData(List<MarqueeBean> newMarqueeBeans) {
        if (mViewFlipper.isFlipping()) {
            return;
        }
        this.marqueeBeans = newMarqueeBeans;

        if (newMarqueeBeans == null || newMarqueeBeans.isEmpty()) {
            return;
        }

        // Only the first min(children, entries) children are refreshed, and no views are added or
        // removed. With one inflated item and one entry, that is child 0.
        int currentViewCount = mViewFlipper.getChildCount();
        int newViewCount = marqueeBeans.size();

        int minCount = Math.min(currentViewCount, newViewCount);

        for (int i = 0; i < minCount; i++) {
            View childView = mViewFlipper.getChildAt(i);
            updateChildViewContent(childView, i);
        }
    }


    private void updateChildViewContent(View childView, int index) {
        // The text is taken from the third child of each item's RelativeLayout. Children of any
        // other shape are left unchanged.
        int indexOfChild2 = 2;

        if (childView instanceof RelativeLayout) {
            View child = ((RelativeLayout) childView).getChildAt(indexOfChild2);
            if (child instanceof TextView) {
                setTextView((TextView) child, index);
            }
        }
    }


    public void setItemOnClickListener(ITextBannerItemClickListener l) {
        this.mListener = l;
    }

    /**
     * 今日使用时长
     */
    private void getTodayUserTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The user id comes from shared preferences as a string parsed to int, defaulting
                // to "0", and the date comes from DateUtils.getDay. A null result ends the run
                // without posting any message.
                mTodayUserTimeBean = App.getDatabase().MyDao().getTodayUserTime(Integer.parseInt(SharedPreferencesUtil.getString(getContext(), "user", "userId", "0")), DateUtils.getDay(DateUtils.format_sign));
                if (mTodayUserTimeBean == null) {
                    return;
                } else if (mTodayUserTimeBean.isEmpty()) {
                    // An empty or small total is raised to 60: records of 20 and 25 sum to 45,
                    // which becomes 60.
                    allToadyTime = 60;
                } else {
                    long totalUserTime = 0;
                    for (TodayUserTimeBean userTime : mTodayUserTimeBean) {
                        totalUserTime += userTime.getUserTime();
                    }
                    allToadyTime = (int) totalUserTime;
                    if (allToadyTime < 60) {
                        allToadyTime = 60;
                    }
                }
                if (isFirstShow) {
                    isFirstShow = false;
                    mHandler.sendMessage(mHandler.obtainMessage(2));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1));
                }
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled java.util.Timer cannot take new tasks, so the Timer is dropped and
        // timerPaused makes onAttachedToWindow create a fresh one.
        isDetachedFromWindow = true;
        stopViewAnimator();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            timerPaused = true;
        }
        // The isRegistered checks here and on attach keep registration paired with attachment,
        // because EventBus rejects a second registration of the same subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (timerPaused) {
            timerPaused = false;
            startTimer();
        }
        // Runs after the detached flag is cleared, because startViewAnimator returns at once while
        // that flag is set.
        startViewAnimator();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean stringEvent) {
        // MAIN thread mode delivers the event on the main thread, so the flag changes and runnable
        // posting happen on the same thread as the flips.
        if (stringEvent.getId() == EventBusCode.MARQUEE_START) {
            startViewAnimator();
        } else if (stringEvent.getId() == EventBusCode.MARQUEE_PAUSED) {
            stopViewAnimator();
        }
    }

    /**
     * dip转为PX
     */

    public static int dp2px(Context context, float dipValue) {
        // Converts dp to pixels and truncates: 10 dp at a density of 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
