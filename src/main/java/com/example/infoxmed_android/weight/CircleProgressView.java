/*
 * Draws a circular progress ring around a play or pause icon, filling in a grey disc with an
 * outline. Callers push state through setProgress and setPlaying, each of which stores the value
 * and redraws. onDraw derives the whole geometry from the current width and height, so the view
 * scales to whatever size layout gives it.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;

public class CircleProgressView extends View {
    private Paint progressPaint;     // 进度画笔
    private Paint bgPaint;          // 背景描边画笔
    private Paint solidBgPaint;     // 实心背景画笔
    /**
     * Treated as a percentage; the sweep is progress/100*360, so 25 draws a quarter circle.
     */
    private float progress = 0;      // 进度值
    private boolean isPlaying = false; // 是否正在播放
    private int progressColor = Color.parseColor("#5078D7"); // 进度条颜色
    /**
     * The field initializer calls dp2px, which works because field initializers run after the View
     * constructor has set up resources.
     */
    private float strokeWidth = dp2px(2); // 描边宽度
    private Bitmap playBitmap;      // 播放图标
    private Bitmap pauseBitmap;     // 暂停图标
    private Rect iconDestRect;      // 图标绘制区域
    /**
     * The fill and the outline both use this colour, so the ring's track blends into the disc.
     */
    private int bgColor = ContextCompat.getColor(getContext(), R.color.color_F5F7FB);

    /**
     * Only the attribute-set constructor exists, which is the one layout inflation calls.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        // 进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        // Round caps give the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 背景描边画笔
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);

        // 实心背景画笔
        solidBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidBgPaint.setStyle(Paint.Style.FILL);
        solidBgPaint.setColor(bgColor);

        // 加载图片资源
        playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_play_arrow);
        // Both icons are decoded once here and reused on every draw.
        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pause_arrow);
        iconDestRect = new Rect();
    }
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    public void setPlaying(boolean playing) {
        isPlaying = playing;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float cx = width / 2f;
        float cy = height / 2f;
        // The stroke width is subtracted so the stroke, which is centred on the circle path, stays
        // inside the view; for example, a 100 px square with a 6 px stroke gives radius 47, and
        // the stroke reaches 50.
        float radius = (Math.min(width, height) - strokeWidth) / 2f;
        // 先画实心背景
        canvas.drawCircle(cx, cy, radius, solidBgPaint);
        // 再画背景描边
        canvas.drawCircle(cx, cy, radius, bgPaint);
        // 进度绘制区域
        RectF rectF = new RectF(
                cx - radius,
                cy - radius,
                cx + radius,
                cy + radius
        );
        // 画进度
        canvas.drawArc(rectF, -90, progress / 100 * 360, false, progressPaint);

        // 绘制播放/暂停图标
        Bitmap bitmap = isPlaying ? pauseBitmap : playBitmap;
        if (bitmap != null) {
            // The icon is 40 % of the width and centred; a 100 px view gets a 40 px icon at
            // (30,30).
            int iconSize = (int) (width * 0.4f);
            int left = (int) (cx - iconSize / 2f);
            int top = (int) (cy - iconSize / 2f);
            iconDestRect.set(left, top, left + iconSize, top + iconSize);
            canvas.drawBitmap(bitmap, null, iconDestRect, null);
        }
    }
    private float dp2px(float dp) {
        // TypedValue converts dp using the display density without rounding, so the stroke width
        // can be fractional.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
