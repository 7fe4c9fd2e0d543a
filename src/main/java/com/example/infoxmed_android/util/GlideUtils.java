/*
 * Central Glide helpers for the app's image views. Each public method first runs canLoad, which
 * rejects a null context or view and uses findActivity to reach the host activity behind any
 * wrappers. It then builds one Glide request in the wanted shape: plain, placeholder and error
 * with a listener, cross-fade, circle crop, default avatar, or rounded corners. All rounded
 * variants share loadRounded, which converts a dp radius to pixels and applies an optional
 * placeholder as both the loading and the error image.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.R;

/**
 * Glide 图片加载工具
 * The source may be a URL string, a Uri, a File or a resource id. Loads for a finished or
 * destroyed activity are skipped, since Glide refuses them.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 普通加载
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 带占位图、错误图和加载监听的加载
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, int error, RequestListener<Drawable> listener) {
        if (!canLoad(context, imageView)) return;
        // Placeholder and error are resource ids. A listener that returns true from
        // onResourceReady or onLoadFailed keeps Glide from setting the image on the view itself.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .listener(listener)
                .into(imageView);
    }

    /**
     * 渐显加载（启动页广告图）
     */
    public static void loadImageTransition(Context context, Object url, ImageView imageView, int placeholder) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircleImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // bitmapTransform applies only the circle crop, so the view's own scale type does not add
        // another transform.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 圆形头像，加载失败显示默认头像
     */
    public static void loadHeadCircleImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // loadHeadCircleImage crops in Glide, while loadHeadImage leaves the shaping to the view;
        // both show icon_head while loading and on failure.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.icon_head)
                        .error(R.mipmap.icon_head))
                .into(imageView);
    }

    /**
     * 头像（控件自己负责圆形，如 CircleImageView），加载失败显示默认头像
     */
    public static void loadHeadImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url)
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into(imageView);
    }

    /**
     * 圆角 8dp
     */
    public static void loadRoundCircleImage(Context context, Object url, ImageView imageView) {
        loadRounded(context, url, imageView, 8, 0);
    }

    /**
     * 圆角 8dp，带占位图
     */
    public static void loadRoundCircleImagePlaceholder(Context context, Object url, int placeholder, ImageView imageView) {
        loadRounded(context, url, imageView, 8, placeholder);
    }

    /**
     * 圆角 3dp（期刊封面）
     */
    public static void loadRoundCircleImagethere(Context context, Object url, ImageView imageView) {
        loadRounded(context, url, imageView, 3, 0);
    }

    /**
     * 圆角 4dp
     */
    public static void loadRoundImage(Context context, Object url, ImageView imageView) {
        loadRounded(context, url, imageView, 4, 0);
    }

    private static void loadRounded(Context context, Object url, ImageView imageView, int radiusDp, int placeholder) {
        if (!canLoad(context, imageView)) return;
        // For example, 8 dp on a 3.0-density screen is 24 pixels. The int cast truncates, and
        // Math.max keeps the radius at least 1 because RoundedCorners requires a positive value.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics());
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image that
        // fills the view.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
        // Zero means no placeholder; a non-zero id also serves as the error image.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) return false;
        Activity activity = findActivity(context);
        // A context with no activity behind it, such as the application context, always passes.
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Follows getBaseContext until it reaches an Activity or a context that is not a
     * ContextWrapper. For example, a themed wrapper around an activity resolves to that activity.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
