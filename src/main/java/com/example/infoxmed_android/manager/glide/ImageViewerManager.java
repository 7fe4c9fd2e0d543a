/*
 * Opens one image full-screen in the XPopup image viewer, loaded through Glide. The singleton
 * holds no state.
 */
package com.example.infoxmed_android.manager.glide;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * 单张大图查看（XPopup 图片浏览，可保存）
 */
public class ImageViewerManager {

    private static volatile ImageViewerManager instance;

    private ImageViewerManager() {
    }

    /**
     * Lazy double-checked creation. volatile makes the finished instance visible to other threads.
     */
    public static ImageViewerManager getInstance() {
        if (instance == null) {
            synchronized (ImageViewerManager.class) {
                if (instance == null) {
                    instance = new ImageViewerManager();
                }
            }
        }
        return instance;
    }

    public void showImage(Context context, String url) {
        // A null context or an empty url does nothing.
        if (context == null || TextUtils.isEmpty(url)) return;
        // isDestroyOnDismiss frees the popup when it closes, so each call builds a fresh viewer.
        // No source view is passed.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asImageViewer(null, url, false, Color.parseColor("#F5F5F5"), -1, -1, true,
                        Color.BLACK, new SmartGlideImageLoader(), null)
                .show();
    }
}
