/*
 * Turns a TextView into a resend button for a verification code that counts down 60 seconds in
 * 1-second ticks. One CountDownTimer, created at construction, writes the remaining time into
 * millisUntilFinished on each tick and on finish, and updateText renders it as "重新发送（Ns）" or, at
 * zero, as "重新发送". The view is not clickable while counting, becomes clickable again on finish or
 * stop, and reports start and finish through an optional listener.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;

/**
 * 获取验证码的倒计时TextView
 * 倒计时期间不可点击，结束后恢复可点击
 */
public class CountDownTimerTextView extends AppCompatTextView {
    //倒计时器
    private CountDownTimer countDownTimer;
    //默认倒计时时长
    private static final long DEFAULT_COUNT_DOWN_MILLIS = 60 * 1000;
    //倒计时间隔
    private static final long COUNT_DOWN_INTERVAL = 1000;
    //剩下的倒计时
    private long millisUntilFinished;

    /**
     * The listener is optional and is checked for null before each callback.
     */
    private OnCountDownListener onCountDownListener;

    public CountDownTimerTextView(Context context) {
        super(context);
        // Every constructor calls init, so the timer exists before startCountDown can be called.
        init();

    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
//初始化倒计时
    private void init() {
        // A single timer instance is reused, so calling startCountDown again restarts the full 60
        // seconds.
        countDownTimer = new CountDownTimer(DEFAULT_COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL) {
//每次间隔更新剩余时间
            @Override
            public void onTick(long millisUntilFinished) {
                // The outer field is set explicitly because the callback parameter has the same
                // name and shadows it.
                CountDownTimerTextView.this.millisUntilFinished = millisUntilFinished;
                updateText();
            }
//倒计时结束
            @Override
            public void onFinish() {
                CountDownTimerTextView.this.millisUntilFinished = 0;
                updateText();
                // 设置可点击
                setClickable(true);
                if (onCountDownListener != null) {
                    onCountDownListener.onCountDownFinish();
                }
            }
        };
    }

    public void startCountDown() {
        // The timer starts before clicks are disabled; only this method fires onCountDownStart.
        countDownTimer.start();
        // 设置不可点击
        setClickable(false);
        if (onCountDownListener != null) {
            onCountDownListener.onCountDownStart();
        }
    }

    public void stopCountDown() {
        // Cancelling resets the label and clickability but does not call onCountDownFinish.
        countDownTimer.cancel();
        // 设置可点击
        setClickable(true);
        millisUntilFinished = 0;
        updateText();
    }
    //设置倒计时监听
    public void setOnCountDownListener(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    private void updateText() {
        // Integer division truncates, so 59,400 ms shows 59, and any tick below 1000 ms already
        // shows the finished label.
        long seconds = millisUntilFinished / 1000;
        if (seconds == 0) {
            setText("重新发送");
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_btn_3B5FBA));
        } else {
            setText(String.format("重新发送（%ds）", seconds));
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_btn_99B9F9));
        }
    }

    //倒计时结束时按是否可点击切换文字颜色
    public  void  updateText(boolean isOnclick) {
        // Only the colour changes, and only once no time remains, so a running countdown keeps its
        // dimmed colour whatever is passed.
        long seconds = millisUntilFinished / 1000;
        if (seconds == 0) {
            if (isOnclick) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_btn_3B5FBA));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_btn_99B9F9));
            }
        }
    }

    public interface OnCountDownListener {
        void onCountDownStart();
        void onCountDownFinish();
    }


}
