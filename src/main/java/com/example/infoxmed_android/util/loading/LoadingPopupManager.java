/*
 * Tracks one loading popup and one pending show on the main thread's handler, so show and dismiss
 * calls can arrive in any order.
 */
package com.example.infoxmed_android.util.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 加载弹窗管理
 * showLoadingPopup(delay) shows one XPopup loading popup after delay ms (0 = now); a second call
 * while one is shown or pending does nothing. dismissLoadingPopup cancels a pending show too.
 */
public class LoadingPopupManager {

    private final Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BasePopupView loadingPopupView;
    /**
     * Non-null from the time a show is scheduled until it runs or is cancelled, and serves as the
     * "already pending" marker in showLoadingPopup.
     */
    private Runnable pendingShow;

    public LoadingPopupManager(Context context) {
        this.mContext = context;
    }

    public void showLoadingPopup(long delay) {
        showLoadingPopup(delay, null);
    }

    public void showLoadingPopup(long delay, String title) {
        if (pendingShow != null || (loadingPopupView != null && loadingPopupView.isShow())) {
            return;
        }
        pendingShow = () -> {
            // Cleared first, so a later call can schedule again even when this run bails out
            // below.
            pendingShow = null;
            // A finishing or destroyed activity gets no popup, and loadingPopupView keeps its old
            // value.
            if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                return;
            }
            loadingPopupView = new XPopup.Builder(mContext)
                    .isLightStatusBar(true)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .asLoading(title, LoadingPopupView.Style.ProgressBar)
                    .show();
        };
        if (delay <= 0) {
            // With no delay on the main thread, the popup is up before the method returns;
            // elsewhere it is posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                pendingShow.run();
            } else {
                handler.post(pendingShow);
            }
        } else {
            handler.postDelayed(pendingShow, delay);
        }
    }

    public void dismissLoadingPopup() {
        if (pendingShow != null) {
            // Cancels a delayed show, so showLoadingPopup(500) followed by a dismiss at 200 ms
            // never shows anything.
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        if (loadingPopupView != null) {
            if (loadingPopupView.isShow()) {
                loadingPopupView.dismiss();
            }
            // Reset so the next show builds a fresh popup, since the builder sets
            // isDestroyOnDismiss(true).
            loadingPopupView = null;
        }
    }
}
