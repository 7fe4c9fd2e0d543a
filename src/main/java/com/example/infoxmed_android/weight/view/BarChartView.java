/*
 * Draws a row of bars, each labelled with a year, above a baseline, with every bar scaled against
 * the largest value in the data. setBarData parses two parallel string lists into BarData entries,
 * records their maximum and asks for a redraw. onDraw then spreads the bars evenly across the
 * width and sizes each one against that maximum. onMeasure reports a height that fits a top
 * margin, the 108dp bar area, the baseline, one line of text and a bottom margin, so measuring
 * does not depend on the data.
 */
package com.example.infoxmed_android.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    private static final int BAR_WIDTH_DP = 29;
    private static final int TEXT_SIZE_SP = 12;
    private static final int MAX_BAR_HEIGHT_DP = 108;
    private static final int BOTTOM_LINE_HEIGHT_DP = 1;

    /**
     * Starts empty, so onDraw draws nothing until setBarData succeeds; setBarData swaps in a whole
     * new list instead of changing this one.
     */
    private List<BarData> barDataList = new ArrayList<>();
    private Paint barPaint;
    private Paint linePaint;
    private Paint textPaint;

    private float barWidthPx;
    private float maxBarHeightPx;

    /**
     * Divisor for every bar's height ratio. setBarData sets it to the largest parsed progress but
     * never below 1, so the tallest bar fills the full bar height.
     */
    private float maxValue = 100f; // 默认最大值
    private float bottomLineY;

    public BarChartView(Context context) {
        super(context);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保持宽度为MATCH_PARENT，高度为WRAP_CONTENT
        int width = MeasureSpec.getSize(widthMeasureSpec);
        
        // 计算内容高度：上边距15dp + 柱子高度 + 底部线高度 + 文字高度 + 底部边距8dp
        float contentHeight = ConvertUtils.dp2px(15) + maxBarHeightPx + 
                             linePaint.getStrokeWidth() + 
                             textPaint.getTextSize() + 
                             ConvertUtils.dp2px(8); // 底部边距8dp
        
        // Worked example at 3 px per dp and per sp: 45 + 324 + 3 + 36 + 24 = 432 px of content
        // height.
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxAllowedHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        // EXACTLY and AT_MOST can give less than the content height, and then the labels below the
        // baseline may not fit inside the view.
        if (heightMode == MeasureSpec.EXACTLY) {
            // 精确模式，使用给定的值
            height = maxAllowedHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // 最大模式，取计算高度和最大允许高度的较小值
            height = (int) Math.min(contentHeight, maxAllowedHeight);
        } else {
            // 未指定模式，使用计算高度
            height = (int) contentHeight;
        }
        
        // Width follows the spec size in every mode.
        setMeasuredDimension(width, height);
    }

    /**
     * Called from every constructor before any measure or draw; onMeasure reads linePaint and
     * textPaint, so both must exist first.
     */
    private void init() {
        // 初始化柱状图画笔
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_B9D7FC));

        // 初始化线条画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
        // This stroke width is also the baseline thickness, and both onMeasure and onDraw read it
        // back.
        linePaint.setStrokeWidth(ConvertUtils.dp2px(BOTTOM_LINE_HEIGHT_DP));

        // 初始化文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        textPaint.setTextSize(ConvertUtils.sp2px(TEXT_SIZE_SP));
        // Centre alignment lets onDraw pass the bar's midpoint as the text x.
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化尺寸
        maxBarHeightPx = ConvertUtils.dp2px(MAX_BAR_HEIGHT_DP);
        barWidthPx = ConvertUtils.dp2px(BAR_WIDTH_DP);
    }

    /**
     * 设置柱状图数据
     * @param years 年份数组
     * @param progresses 进度数组
     */
    public void setBarData(List<String> years, List<String> progresses) {
        // A null list or a size mismatch throws before any field changes, so the chart keeps its
        // previous data.
        if (years == null || progresses == null || years.size() != progresses.size()) {
            throw new IllegalArgumentException("年份和进度数组不能为空，且长度必须一致");
        }

        List<BarData> newList = new ArrayList<>();
        float newMax = 0;
        for (int i = 0; i < years.size(); i++) {
            String yearStr = years.get(i);
            String progressStr = progresses.get(i);
            // A null or empty year or progress skips the whole pair, so the remaining years and
            // values stay matched.
            if (TextUtils.isEmpty(yearStr) || TextUtils.isEmpty(progressStr)) {
                continue;
            }
            // Values are trimmed before parsing: "2021" and " 37.5 " are accepted, but "2021.0"
            // fails the int parse and that pair is dropped.
            try {
                int year = Integer.parseInt(yearStr.trim());
                float progress = Float.parseFloat(progressStr.trim());
                newList.add(new BarData(year, progress));
                if (progress > newMax) {
                    newMax = progress;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 跳过无效数据
            }
        }

        // Throwing here also leaves the old list and maximum untouched.
        if (newList.isEmpty()) {
            throw new IllegalStateException("所有数据无效或为空，无法绘制图表");
        }

        // 更新数据
        this.barDataList = newList;
        // Example: progresses 20, 80 and 50 give maxValue 80; all zeros give 0, which is raised to
        // 1, so every bar is flat.
        this.maxValue = Math.max(newMax, 1f); // 避免maxValue为0导致除零错误
        invalidate(); // 触发重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (barDataList == null || barDataList.isEmpty()) return;

        int width = getWidth();
        int height = getHeight();

        // 计算布局参数 - 左右边距13dp
        float sideMargin = ConvertUtils.dp2px(13);
        float totalBarWidth = barWidthPx * barDataList.size();
        float totalMargin = sideMargin * 2;
        // Example at 3 px per dp: a width of 1080 minus five 87 px bars and two 39 px margins
        // leaves 567 px, split into six gaps of 94.5 px, one before each bar and one after the
        // last.
        float availableWidth = width - totalBarWidth - totalMargin;

        // 计算柱子间距
        float barSpacing = availableWidth / (barDataList.size() + 1);

        // 绘制柱子底部的基线
        float startY = ConvertUtils.dp2px(15) + maxBarHeightPx;
        // The baseline sits 15dp plus the full bar height below the top, the same top margin that
        // onMeasure reserves.
        canvas.drawLine(sideMargin, startY, width - sideMargin, startY, linePaint);

        // 绘制柱状图
        float currentX = sideMargin + barSpacing;
        float cornerRadius = ConvertUtils.dp2px(2); // 顶部圆角半径

        for (BarData barData : barDataList) {
            // 计算当前进度对应的最大值比例
            float ratio = barData.progress / maxValue; // 当前进度 / 最大值
            // Example: progress 50 with maxValue 80 gives ratio 0.625, so the bar is 0.625 × 108dp
            // = 67.5dp tall.
            float barHeight = maxBarHeightPx * Math.min(ratio, 1f); // 柱子高度按比例缩放，不超过最大高度

            float barTop = startY - barHeight; // 顶部坐标
            // The baseline stroke is centred on startY, and each bar stops one stroke width above
            // that centre line.
            float barBottom = startY - linePaint.getStrokeWidth(); // 底部坐标（线条上方）

            float barLeft = currentX;
            float barRight = currentX + barWidthPx;

            // 绘制顶部圆角的柱子
            if (barHeight < cornerRadius * 2) {
                // 如果柱子太矮，直接画普通矩形
                canvas.drawRect(barLeft, barTop, barRight, barBottom, barPaint);
            } else {
                // 画顶部圆角的柱子
                android.graphics.Path path = new android.graphics.Path();
                // Bars shorter than twice the 2dp radius (under 4dp) take the plain rectangle
                // branch above. The path goes up the left side, curves into the top edge using the
                // corner point as the quadratic control point, crosses the top, curves down the
                // right side and closes along the bottom, so only the two top corners are rounded.
                path.moveTo(barLeft, barBottom);
                path.lineTo(barLeft, barTop + cornerRadius);
                path.quadTo(barLeft, barTop, barLeft + cornerRadius, barTop);
                path.lineTo(barRight - cornerRadius, barTop);
                path.quadTo(barRight, barTop, barRight, barTop + cornerRadius);
                path.lineTo(barRight, barBottom);
                path.close();
                canvas.drawPath(path, barPaint);
            }

            // 绘制年份文字
            String yearText = String.valueOf(barData.year);
            // The text height and the 8dp bottom margin that onMeasure reserves below the baseline
            // leave room for this label.
            float textY = startY + ConvertUtils.dp2px(14); // 文字基线距离底部线条14dp
            canvas.drawText(yearText, currentX + barWidthPx / 2, textY, textPaint);

            // Moving on by one bar plus one gap puts bar k at sideMargin + (k+1)·spacing +
            // k·barWidth.
            currentX += barWidthPx + barSpacing;
        }
    }

    /**
     * 柱状图数据类
     */
    public static class BarData {
        /**
         * Plain public holder: setBarData creates one for each valid pair, and onDraw reads year
         * for the label and progress for the height.
         */
        public int year;
        public float progress;

        public BarData(int year, float progress) {
            this.year = year;
            this.progress = progress;
        }
    }
}
