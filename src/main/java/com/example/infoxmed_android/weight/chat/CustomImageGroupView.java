/*
 * Draws a pill-shaped chip: a rounded filled background with a thin border, holding one small icon
 * loaded by Glide and a label chosen by the function id. The constructors compute pixel sizes in
 * init and post refreshFromLocal, which adds an icon entry and rebuilds the children through
 * refreshViews. onMeasure sums the child widths into a single row with fixed spacing, onLayout
 * places the children left to right and centers them vertically, and onDraw paints the background
 * and border behind them. Dark mode selects the dark icon variant at rebuild time.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ConfirmationSelectDataBean;

import java.util.ArrayList;
import java.util.List;

public class CustomImageGroupView extends ViewGroup {
    /**
     * refreshViews creates at most this many icon views, whatever the size of imageUrls.
     */
    private static final int MAX_SHOW_COUNT = 1;
    private static final int IMAGE_SIZE_DP = 12;

    private List<ConfirmationSelectDataBean.DataBean> imageUrls = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private int imageSizePx;
    private int mFunctionId;
    private int paddingVerticalPx;
    private int paddingHorizontalPx;
    private int spacingPx;
    private float cornerRadiusPx;
    private Paint borderPaint;
    private int borderWidthPx;
    public static final String SP_NAME = "my_custom_image_group_sp";
    public static final String SP_INTELLIGENT_LIBRARY = "intelligent_question_answering_library";

    public CustomImageGroupView(Context context) {
        this(context, null);
    }

    /**
     * mFunctionId is set after the chained constructor has posted refreshFromLocal; the posted
     * call runs later, so refreshViews already sees this id when it picks the label.
     */
    public CustomImageGroupView(Context context, int functionId) {
        this(context, null);
        this.mFunctionId = functionId;
    }

    public CustomImageGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Posting defers the first build until the view's message queue runs it, after
        // construction has completed.
        post(
                this::refreshFromLocal
        );
    }

    private void init() {
        // 初始化基础尺寸
        imageSizePx = dpToPx(IMAGE_SIZE_DP);
        paddingVerticalPx = dpToPx(5);
        paddingHorizontalPx = dpToPx(8);
        spacingPx = dpToPx(4);
        borderWidthPx = dpToPx(1);
        // Values are truncated to whole pixels; for example, 15dp at density 2.75 is 41.25, giving
        // 41px.
        cornerRadiusPx = dpToPx(15);

        // 初始化边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_bg_D3E2FF));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidthPx);

        // Padding is applied here so that onMeasure and onLayout can read it through the padding
        // getters.
        setPadding(paddingHorizontalPx, paddingVerticalPx, paddingHorizontalPx, paddingVerticalPx);
        // ViewGroups skip onDraw by default; without this call the background and border would not
        // be painted.
        setWillNotDraw(false); // 启用绘制
    }

    // 添加外部调用的公共方法
    public void refreshFromLocal() {
        ConfirmationSelectDataBean.DataBean mDataBean = new ConfirmationSelectDataBean.DataBean();
        mDataBean.setHead("https://img.medapp.example/icon_model_selection.png");

        imageUrls.add(mDataBean);
        refreshViews();
        // 强制重新布局
        requestLayout();
    }

    private void refreshViews() {
        if (imageUrls == null || imageUrls.isEmpty()) return;

        // All children are removed first so that a rebuild replaces the icon and the label instead
        // of stacking duplicates.
        removeAllViews();
        imageViews.clear();

        int actualShowCount = Math.min(imageUrls.size(), MAX_SHOW_COUNT);

        // 添加图片视图
        for (int i = 0; i < actualShowCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(imageSizePx, imageSizePx);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The theme is read on each rebuild, so the icon follows whichever mode is in effect
            // at that moment.
            if (isDarkMode(getContext())) {
                Glide.with(getContext())
                        .load(imageUrls.get(i).getHeadDark())
                        .into(imageView);
            } else {
                Glide.with(getContext())
                        .load(imageUrls.get(i).getHead())
                        .into(imageView);
            }

            imageViews.add(imageView);
            addView(imageView);
        }

        // 添加文本视图
        TextView textView = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        textView.setLayoutParams(textParams);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4485FC));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Only ids 0 and 1 have a label; any other id leaves the TextView empty, although it is
        // still added and measured.
        switch (mFunctionId) {
            case 0:
                textView.setText("In2.0 深度");
                break;
            case 1:
                textView.setText("In2.5 广域");
                break;
        }
        addView(textView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // Example at density 2: 16px of padding on each side, a 24px icon, 8px of spacing and a
        // 100px label give a width of 164px.
        int totalWidth = getPaddingLeft() + getPaddingRight();
        // maxHeight tracks the tallest visible child; for example, a 38px label beside a 24px icon
        // gives 38px, and 10px of top and bottom padding at density 2 makes 58px.
        int maxHeight = 0;

        // 测量所有子视图
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                totalWidth += child.getMeasuredWidth();
                if (i < childCount - 1) { // 不是最后一个子视图时添加间距
                    totalWidth += spacingPx;
                }
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }

        // 加上上下padding
        int totalHeight = maxHeight + getPaddingTop() + getPaddingBottom();

        // 最终尺寸
        setMeasuredDimension(
                resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingStart = getPaddingLeft();
        int childCount = getChildCount();

        // 计算可用的中心高度
        int availableHeight = b - t - getPaddingTop() - getPaddingBottom();

        // Children go in one row starting at the left padding; each child's top is centered in the
        // height between the paddings, so a 24px icon in a 38px content area starts 7px below the
        // top padding.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // 计算垂直居中位置
                int childTop = getPaddingTop() + (availableHeight - childHeight) / 2;

                child.layout(
                        paddingStart,
                        childTop,
                        paddingStart + childWidth,
                        childTop + childHeight
                );

                // Advances the x cursor past the child plus the spacing, matching the widths
                // summed in onMeasure.
                paddingStart += childWidth + spacingPx;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景画笔
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_bg_EDF3FE));
        bgPaint.setStyle(Paint.Style.FILL);

        // 使用精确的矩形绘制
        RectF bgRect = new RectF(
                0,
                0,
                getWidth(),
                getHeight()
        );
        // The fill covers the full bounds with the same corner radius as the border, so both
        // shapes share one outline.
        canvas.drawRoundRect(bgRect, cornerRadiusPx, cornerRadiusPx, bgPaint);

        // 边框绘制，内缩半个描边宽度
        int strokeOffset = borderWidthPx / 2;
        // A stroke is centered on its path, so insetting by half the stroke width keeps it from
        // being clipped at the edges; a 2px width gives a 1px inset, and integer division gives 0
        // for a 1px width.
        RectF borderRect = new RectF(
                strokeOffset,
                strokeOffset,
                getWidth() - strokeOffset,
                getHeight() - strokeOffset
        );
        canvas.drawRoundRect(borderRect, cornerRadiusPx, cornerRadiusPx, borderPaint);
    }


    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }


    /**
     * Masks uiMode down to its night bits and returns true only when they equal UI_MODE_NIGHT_YES,
     * so an undefined night mode counts as light.
     */
    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
