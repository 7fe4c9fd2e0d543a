/*
 * Animates a TextView counting down from 40,000,000 to 10,000,000 in 100 equal steps on the main
 * thread, over a duration chosen at random per instance. One Runnable reposts itself through a
 * Handler until it reaches the end. pause makes the next tick stop the chain and shows a random
 * count instead. resume restarts the chain only if the end has not yet been reached.
 */
package com.example.infoxmed_android.weight;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.ThreadLocalRandom;

public class EvidenceCountdown {
    private TextView textView;
    private long start = 40_000_000L;
    private long end = 10_000_000L;
    private long totalCount = start - end; // 总差值
    private int updates = 100;              // 动画更新次数
    private long durationSeconds;
    private long intervalMillis;
    private long step;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    private boolean isPaused = false;
    private long current;
    public EvidenceCountdown(TextView textView) {
        this.textView = textView;
        this.current = start;
        // 生成7到15秒的随机动画时长
        durationSeconds = 7 + (int)(Math.random() * 9); // 7 to 15 seconds
        // The duration is 7 to 15 s because the random part truncates to 0..8. For example, 10 s
        // gives 10000 / 100 = 100 ms per tick, and the step is 30,000,000 / 100 = 300,000, so the
        // 100th tick lands exactly on end.
        intervalMillis = (durationSeconds * 1000) / updates; // 每次更新间隔
        step = totalCount / updates; // 更新的变化量
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    current -= step;
                    if (current <= end) {
                        current = end;
                        updateUI(current);
                        // 保持当前值，不再更新
                        return;
                    } else {
                        updateUI(current);
                        handler.postDelayed(this, intervalMillis);
                    }
                }
            }
        };
    }

    public void start() {
        isPaused = false;
        handler.post(runnable);
    }

    public void pause() {
        isPaused = true;
        // nextLong excludes its upper bound, so the shown value ranges from 1,000,000 to
        // 5,000,000. Unlike updateUI, it is shown without digit grouping.
        long randomNumber = ThreadLocalRandom.current().nextLong(1_000_000L, 5_000_001L);
        textView.setText("寻找证据：" + randomNumber + "篇");
    }

    public void resume() {
        if (current > end) {
            isPaused = false;
            // Removing any pending post first keeps a single chain running. Otherwise a
            // still-queued tick plus this post would decrement twice per interval.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    private void updateUI(long value) {
        if (textView != null) {
            textView.setText("寻找证据：" + String.format("%,d", value) + "篇");
        }
    }
}
