/*
 * Plugs Glide into PictureSelector's ImageEngine. One shared instance is created lazily by the
 * holder class on the first createGlideEngine call. Every callback first checks the context with
 * assertValid, so no request starts for a finishing or destroyed activity. Past that check, each
 * call maps directly onto one Glide request, using either the sizes the picker passes or fixed
 * thumbnail sizes.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的 Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    /**
     * On-demand holder: the JVM builds the instance once, with thread-safe class initialisation,
     * the first time InstanceHolder is touched.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!assertValid(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!assertValid(context)) return;
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!assertValid(context)) return;
        // Covers are decoded as bitmaps at 180x180 scaled by 0.5, which is about 90 pixels square.
        // They are then center-cropped before the corners are rounded by 8 pixels; RoundedCorners
        // takes pixels, not dp.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!assertValid(context)) return;
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!assertValid(context)) return;
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!assertValid(context)) return;
        Glide.with(context).resumeRequests();
    }

    /**
     * Only Activity instances are checked for lifecycle. Any other non-null context passes,
     * including a ContextWrapper around an activity.
     */
    private static boolean assertValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
