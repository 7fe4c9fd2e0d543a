// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a view that holds a LineData and draws it on its Canvas: grid lines in the axes'
// colours, the value labels, each data set's line (straight or cubic) and its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * Returned for setup but never drawn by this stub, unlike MPAndroidChart, which shows
     * right-axis labels by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * This and the other gesture and grid-background setters only store flags that onDraw never
     * reads, while MPAndroidChart uses them to allow touch, drag, zoom and the grid fill.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub leaves the view blank without data, where MPAndroidChart draws its no-data
        // text.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        minY = Math.min(minY, 0);
        if (maxY == minY) {
            maxY = minY + 1;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = 36 * density;
        float right = getWidth() - 12 * density;
        float top = 12 * density;
        float bottom = getHeight() - 24 * density;
        paint.setTextSize(10 * density);
        paint.setStrokeWidth(density);

        // horizontal grid lines with the left axis's labels
        int rows = 4;
        for (int i = 0; i <= rows; i++) {
            float y = bottom - (bottom - top) * i / rows;
            float value = minY + (maxY - minY) * i / rows;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getGridColor());
            canvas.drawLine(left, y, right, y, paint);
            if (axisLeft.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF666666);
                canvas.drawText(String.format("%.1f", value), 2 * density, y + 4 * density, paint);
            }
        }
        // x labels at each point of the first data set
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - 2 * density : bottom + 14 * density;
        // Vertical grid lines and x labels sit only at the first data set's x values, unlike
        // MPAndroidChart, which spaces x labels evenly over the axis range.
        for (Entry e : data.getDataSets().get(0).getValues()) {
            float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            canvas.drawLine(x, top, x, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF666666);
            String label = e.getX() == (int) e.getX() ? String.valueOf((int) e.getX()) : String.valueOf(e.getX());
            canvas.drawText(label, x - paint.measureText(label) / 2, labelY, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            float prevX = 0, prevY = 0;
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    // STEPPED and HORIZONTAL_BEZIER sets land here too and get straight segments,
                    // where MPAndroidChart draws steps and horizontal Bézier curves.
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                for (Entry e : set.getValues()) {
                    float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                    float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, 4 * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, 2 * density, paint);
                    }
                }
            }
            paint.setStrokeWidth(density);
        }
    }
}
