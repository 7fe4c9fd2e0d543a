/*
 * Splits a block of text into sentence segments, lays each one out to the view's width and draws
 * them stacked, marking in bold and a second color the segment that holds a given character index.
 * setData parses and calls requestLayout; onMeasure then builds one StaticLayout per segment and
 * records its vertical offsets; onDraw reads those layouts and offsets. So drawing and the public
 * position getters depend on a measure pass after the latest setData. Every wrapped line except a
 * segment's last is spread to the full width by spacing out its characters.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 歌词View
 */
public class LyricView extends View {

    // 定义文本画笔
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // 歌词数据列表
    private List<LineInfo> lineInfoList = new ArrayList<>();
    // 当前高亮 字符的 索引
    private int highlightIndex = -1;
    // 段落间距
    private float segmentMargin;
    // 普通
    private int textColor;
    // 高亮颜色
    private int highlightColor;
    /**
     * Content width with padding removed, set in onMeasure and used by onDraw as the target width
     * for justified lines.
     */
    private int viewWidth = 0; // View 宽度

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化文本画笔
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        segmentMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        textColor = ContextCompat.getColor(context, R.color.color_121826);
        highlightColor = ContextCompat.getColor(context, R.color.color_3B5FBA);
    }

    /**
     * 传入文本
     *
     * @param text 字符串
     */
    public void setData(String text) {
        // A null text returns early and keeps the previous segments and layouts.
        if (text == null) return;
        lineInfoList.clear();

        // 解析歌词
        int start = 0;
        // The lookbehind splits after each listed punctuation mark and keeps the mark with the
        // sentence before it, so "A。B!C" gives "A。", "B!" and "C".
        String[] segments = text.split("(?<=[。！？；.!?;])");
        for (String segment : segments) {
            LineInfo segmentInfo = new LineInfo();
            segmentInfo.text = segment.trim();
            // Offsets use the untrimmed segment length, so the ranges tile the original string
            // with no gaps: the example gives [0,2), [2,4) and [4,5), even though the stored text
            // is trimmed.
            segmentInfo.startInOriginal = start;
            segmentInfo.endInOriginal = start + segment.length();
            lineInfoList.add(segmentInfo);
            start += segment.length();
        }

        // 请求重新布局
        requestLayout();
    }

    /**
     * 调用此方法后会触发 onDraw 重绘
     *
     * @param highlightIndex 高亮 文字的 索引
     */
    public void updateHighlight(int highlightIndex) {
        // Redraws only when the index actually changes, so repeated calls with the same position
        // cost nothing.
        if (this.highlightIndex != highlightIndex) {
            this.highlightIndex = highlightIndex;
            // 触发重绘
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. 获取实际可用宽度（扣除 Padding）
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Saved before the early return, so onDraw sees the width even when no segments are
        // measured.
        viewWidth = availableWidth; // 保存布局宽度

        // 2. 校验有效性（可用宽度 >0 且有文本数据）
        if (availableWidth <= 0 || lineInfoList.isEmpty()) {
            // Layouts are created only past this check, so with zero width or no data the default
            // measurement is used and no segment gets a layout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        float currentHeight = 0f; // 累计总高度
        // 3. 遍历所有段落：创建 StaticLayout + 累计高度
        for (LineInfo lineInfo : lineInfoList) {
            /**
             * StaticLayout 构造参数说明：
             * @param text 待显示的文本内容
             * @param paint 文本画笔，包含字体样式、颜色、大小等配置
             * @param width 控件可展示的最大宽度（触发换行的阈值，单位：像素）
             * @param alignment 文本在水平方向的对齐方式（如左对齐、右对齐、居中对齐）
             * @param spacingMultiplier 行间距的倍数因子（如 1.2f 表示在默认行间距基础上放大 1.2 倍）
             * @param spacingAddition 额外的行间距补偿值（单位：像素，在倍数因子基础上的加减调整）
             * @param includePadding 是否在布局高度中包含字体的 ascent 与 descent（上行/下行间距）
             */
            lineInfo.layout = new StaticLayout(lineInfo.text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
            // Offsets are relative to the content top. onDraw adds the top padding with its own
            // translate.
            lineInfo.topY = currentHeight;
            float layoutHeight = lineInfo.layout.getHeight(); // 获取该段落占用高度
            lineInfo.bottomY = currentHeight + layoutHeight;
            // A margin follows every segment, including the last. Heights 40 and 60 with a margin
            // of 10 give tops 0 and 50 and a content height of 120.
            currentHeight = lineInfo.bottomY + segmentMargin; // 累加高度 + 间距
        }
        // 4. 设置 View 总尺寸（宽度=测量宽度，高度=累计高度+Padding）
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) currentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineInfoList.isEmpty()) return;

        // The outer save and translate move the origin past the padding for all segments, and the
        // restore at the end undoes it.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop()); // 偏移 Padding

        // 绘制所有段落
        for (LineInfo segmentInfo : lineInfoList) {
            canvas.save();
            canvas.translate(0, segmentInfo.topY); // 定位到当前段落 Y 坐标

            // 设置当前段落文本样式
            boolean isHighlight = highlightIndex >= segmentInfo.startInOriginal && highlightIndex < segmentInfo.endInOriginal;
            // The shared paint keeps its last style, so every segment sets both color and bold
            // rather than changing only the highlighted one.
            textPaint.setColor(isHighlight ? highlightColor : textColor);
            textPaint.setFakeBoldText(isHighlight);

            //---------------------------------------------------------自动换行的功能
            // 获取当前段落的 Layout
            StaticLayout layout = segmentInfo.layout;
            for (int i = 0; i < layout.getLineCount(); i++) {
                // 获取该行的起始和结束索引
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                // Indices from the layout refer to the trimmed text the layout was built from.
                // Trimming the line stops edge spaces from taking part in the spacing.
                String lineText = segmentInfo.text.substring(lineStart, lineEnd).trim();

                // 获取该行的基线位置
                float baseline = layout.getLineBaseline(i);

                // 逐行绘制
                if (i == layout.getLineCount() - 1) { // 最后一行
                    // The last line of a segment keeps its natural width and is left-aligned, not
                    // stretched.
                    canvas.drawText(lineText, 0, baseline, textPaint);
                } else { // 对齐
                    // Other lines are stretched to the content width stored by onMeasure.
                    drawJustifiedLine(canvas, lineText, baseline, viewWidth);
                }
            }

            canvas.restore();
        }

        canvas.restore();
    }

    // 自定义方法实现两端对齐
    private void drawJustifiedLine(Canvas canvas, String lineText, float baseline, float lineWidth) {
        // An empty line or a single character has no gap to spread space across, and this also
        // avoids dividing by zero below.
        if (lineText.length() <= 1) {
            canvas.drawText(lineText, 0, baseline, textPaint);
            return;
        }
        // 获取文本的总宽度
        float textWidth = textPaint.measureText(lineText);

        // 计算字符间距
        float eachWidthX = (lineWidth - textWidth) / (lineText.length() - 1);
        float eachTextX = 0;
        for (int j = 0; j < lineText.length(); j++) {
            String eachTextStr = lineText.charAt(j) + "";
            canvas.drawText(eachTextStr, eachTextX, baseline, textPaint);
            eachTextX += textPaint.measureText(eachTextStr) + eachWidthX; // 更新下一个字符的 X 坐标
        }
    }


    /* 获取 当前高亮坐标所在行 的 索引 */
    public int getHighlightLineIndex() {
        // Returns the first segment whose half-open range holds the highlight index.
        for (int i = 0; i < lineInfoList.size(); i++) {
            LineInfo lineInfo = lineInfoList.get(i);
            if (highlightIndex >= lineInfo.startInOriginal && highlightIndex < lineInfo.endInOriginal) {
                return i;
            }
        }
        // With no match, including the initial index of -1, the result is 0, the same as the first
        // segment.
        return 0;
    }

    // 根据行索引获取，获取行顶点 Y 轴
    public int getLineTopY(int index) {
        // An out-of-range index gives 0. Valid results exclude the top padding and are set only by
        // onMeasure.
        if (index < 0 || index >= lineInfoList.size()) return 0;
        return (int) (lineInfoList.get(index).topY);
    }

    // 获取行高
    public int getLineHeight(int lineIndex) {
        if (lineIndex < 0 || lineIndex >= lineInfoList.size()) {
            return 0;
        }
        LineInfo segmentInfo = lineInfoList.get(lineIndex);
        // The layout height alone, without the segment margin that follows it.
        return segmentInfo.layout.getHeight();
    }

    /* 段落信息类 */
    private static class LineInfo {
        String text;
        /**
         * Half-open range [start, end) in the text passed to setData.
         */
        int startInOriginal, endInOriginal;
        float topY, bottomY; // 当前段落文本在 LyricView 中的顶部、底部 Y 坐标
        StaticLayout layout; // 段落对应的布局
    }

}
