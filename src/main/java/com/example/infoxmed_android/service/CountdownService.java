/*
 * Runs one pausable countdown inside a bound service. Clients bind, get the instance through
 * CountdownBinder, register a CountdownListener, and then drive it with start, pause, resume and
 * reset. Three fields carry state between those calls: remainingTimeInMillis, updated on each
 * tick, and the isRunning and isPaused flags. A pause cancels the current CountDownTimer but keeps
 * the last reported remaining time. A resume builds a fresh timer from that value, so the
 * countdown continues rather than restarting.
 */
package com.example.infoxmed_android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

public class CountdownService extends Service {

    private static final String TAG = "CountdownService";
    private CountDownTimer countDownTimer;
    private long totalTimeInMillis = 60000; // 默认 60 秒
    private long remainingTimeInMillis;
    private boolean isRunning = false;
    private boolean isPaused = false;
    private CountdownListener listener;

    /**
     * onBind hands this out so bound clients can call the service's methods directly.
     */
    private final IBinder binder = new CountdownBinder();

    public class CountdownBinder extends Binder {
        public CountdownService getService() {
            return CountdownService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化
        remainingTimeInMillis = totalTimeInMillis;
    }

    /**
     * 设置倒计时总时长（秒）
     * @param seconds 倒计时时长，单位：秒
     */
    public void setTotalTime(int seconds) {
        if (!isRunning) {
            // Multiplying by a long literal keeps the product in long, so 90 gives 90000 ms. The
            // call is ignored while running. A paused countdown has isRunning false, though, so a
            // new total replaces the paused remainder.
            totalTimeInMillis = seconds * 1000L;
            remainingTimeInMillis = totalTimeInMillis;
        }
    }

    /**
     * 设置倒计时监听器
     * @param listener 倒计时监听器
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        if (isRunning) return; // 已经在运行中

        isRunning = true;
        isPaused = false;
        // Each start builds a new timer from remainingTimeInMillis with a one-second tick, which
        // is how resume continues from the paused point. After a pause following a tick of 42300
        // ms, the new timer runs for 42300 ms.
        countDownTimer = new CountDownTimer(remainingTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTimeInMillis = millisUntilFinished;
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                isRunning = false;
                isPaused = false;
                // Zeroing the remainder means a later start does not restore the full total. Only
                // resetCountdown or setTotalTime brings it back.
                remainingTimeInMillis = 0;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * 暂停倒计时
     */
    public void pauseCountdown() {
        if (isRunning && !isPaused) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Setting isRunning to false here is what lets resumeCountdown and setTotalTime act on
            // a paused countdown.
            isPaused = true;
            isRunning = false;
        }
    }

    /**
     * 恢复倒计时
     */
    public void resumeCountdown() {
        if (isPaused && !isRunning) {
            // startCountdown sets isPaused back to false and isRunning to true.
            startCountdown();
        }
    }

    /**
     * 重置倒计时
     */
    public void resetCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isRunning = false;
        isPaused = false;
        remainingTimeInMillis = totalTimeInMillis;
        if (listener != null) {
            // The listener gets an onTick carrying the full total, so a display can show the reset
            // value at once without waiting for a timer.
            listener.onTick(remainingTimeInMillis);
        }
    }

    /**
     * 获取剩余时间（毫秒）
     * @return 剩余时间，单位：毫秒
     */
    public long getRemainingTime() {
        return remainingTimeInMillis;
    }

    /**
     * 判断倒计时是否正在运行
     * @return true 如果正在运行，否则 false
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 判断倒计时是否已暂停
     * @return true 如果已暂停，否则 false
     */
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling here stops further ticks and onFinish calls once the service is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    // 监听器接口
    public interface CountdownListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
