/*
 * Draws a horizontal progress bar split into three equal segments, filling the first currentStep
 * segments with blue and the rest with white. setCurrentStep clamps and stores the step and calls
 * invalidate, and onDraw repaints purely from that value, centred vertically in the view.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {

    private static final int TOTAL_STEPS = 3;

    /**
     * Number of filled segments: 0 leaves all three white, 3 fills them all.
     */
    private int currentStep = 1; // 0~3
    private Paint paint;

    private int completedColor = Color.parseColor("#3B5FBA");
    private int uncompletedColor = Color.WHITE;

    private float lineHeight = 12f;

    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.BUTT); // 无圆角
    }

    /**
     * 设置当前步骤
     * @param step 0~3
     */
    public void setCurrentStep(int step) {
        // Out-of-range values are clamped rather than rejected: 5 becomes 3 and -1 becomes 0.
        this.currentStep = Math.max(0, Math.min(step, TOTAL_STEPS));
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        float centerY = height / 2f;

        // Segments share their edges: at 600px wide each is 200px, so currentStep 2 fills 0 to 200
        // and 200 to 400 and leaves 400 to 600 white.
        float stepWidth = width / TOTAL_STEPS;

        for (int i = 0; i < TOTAL_STEPS; i++) {
            float left = i * stepWidth;
            float right = (i + 1) * stepWidth;

            // 根据当前步骤显示颜色
            if (i < currentStep) {
                paint.setColor(completedColor);
            } else {
                paint.setColor(uncompletedColor);
            }

            // Stroke width is the bar thickness; with the BUTT cap set in init, each segment ends
            // exactly at its boundary without overlapping its neighbour.
            paint.setStrokeWidth(lineHeight);
            canvas.drawLine(left, centerY, right, centerY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置宽度和高度
        int desiredWidth = 600;
        // Desired size in raw pixels is 600 wide and 12 + 40 = 52 tall; resolveSize keeps these
        // under UNSPECIFIED, caps them under AT_MOST and uses the parent's size under EXACTLY.
        int desiredHeight = (int) (lineHeight + 40); // 留出内边距

        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
