/*
 * Measures how much of a media item has really been played by setting one bit per whole second
 * reached, so replaying or seeking back does not count a second twice.
 */
package com.example.infoxmed_android.manager;

import java.util.BitSet;

public class PlayTracker {
    private BitSet playedSeconds = new BitSet();
    private int totalDurationSec = 0;
    private boolean isUploaded = false;

    public void setDuration(int durationMs) {
        // Truncates toward zero, so 90500 ms gives 90 s. Call this before track, because seconds
        // at or past the duration are discarded.
        this.totalDurationSec = durationMs / 1000;
    }

    /**
     * 记录真实播放的秒
     */
    public void track(int currentPosMs) {
        int currentSec = currentPosMs / 1000;
        // 只记录总时长范围内的秒
        if (currentSec < totalDurationSec) {
            playedSeconds.set(currentSec);
        }
    }

    /**
     * 获取真实播放率 (基于位图去重)
     */
    public double getRealCompletionRate() {
        if (totalDurationSec <= 0) return 0;
        // Example: 86 distinct seconds out of 90 gives about 0.956, which passes the 0.95 upload
        // threshold.
        return (double) playedSeconds.cardinality() / totalDurationSec;
    }

    public boolean shouldUpload() {
        // Stays true on every call until markAsUploaded is called.
        return !isUploaded && getRealCompletionRate() >= 0.95;
    }

    public void markAsUploaded() {
        this.isUploaded = true;
    }
}
