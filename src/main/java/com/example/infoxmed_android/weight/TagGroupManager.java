/*
 * Fills a LinearLayout with one TextView per tag, each drawn with a leading dot through
 * AlignTextDotSpan, or with a single placeholder row when there are no tags. setTags turns several
 * input shapes into a list of strings and then renders them, reading mTagColor at render time.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.weight.chat.AlignTextDotSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class TagGroupManager {

    private LinearLayout mContainer;
    private int mTagColor;
    private final Context mContext;

    public TagGroupManager(Context context, LinearLayout container, int defaultColorResId) {
        this.mContext = context;
        this.mContainer = container;
        this.mTagColor = ContextCompat.getColor(context, defaultColorResId);
    }

    /**
     * Affects only rows created by later setTags calls; rows already shown keep their old colour.
     */
    public void setTagColor(int colorResId) {
        this.mTagColor = ContextCompat.getColor(mContext, colorResId);
    }

    /**
     * Existing rows are always cleared first; null data leaves the container empty, while data
     * that yields no strings shows the placeholder.
     */
    public void setTags(Object data) {
        if (mContainer == null)
            return;
        mContainer.removeAllViews();
        if (data == null) return;

        List<String> dataList = new ArrayList<>();

        // 1. 统一数据源处理
        if (data instanceof String) {
            // Splits on ASCII and full-width semicolons and commas, trims each part and drops
            // blanks: "a; b,,c" gives a, b and c.
            String[] parts = ((String) data).split("[;；,，]");
            for (String part : parts) {
                if (!TextUtils.isEmpty(part.trim())) {
                    dataList.add(part.trim());
                }
            }
        } else if (data instanceof String[]) {
            // Array elements are added exactly as given, without the trimming or blank filtering
            // done for a single String.
            dataList.addAll(Arrays.asList((String[]) data));
        } else if (data instanceof List) {
            // Each element goes through String.valueOf, so a null element becomes the text "null".
            for (Object i : (List<?>) data) dataList.add(String.valueOf(i));
        } else if (data instanceof JSONArray) {
            JSONArray arr = (JSONArray) data;
            for (int i = 0; i < arr.length(); i++) {
                // Empty strings from the array are skipped; other entries are kept untrimmed.
                String str = arr.optString(i);
                if (!TextUtils.isEmpty(str)) dataList.add(str);
            }
        }

        // 2. 渲染 UI
        if (dataList.isEmpty()) {
            // Reached both for inputs that yield nothing and for any type none of the branches
            // accept, such as a Map.
            TextView tvEmpty = createStyledTextView("暂无数据", false);
            mContainer.addView(tvEmpty);
        } else {
            for (String text : dataList) {
                // 构造一个负责单行展示的 TextView
                TextView tvItem = createStyledTextView(text, true);
                mContainer.addView(tvItem);
            }
        }
    }

    private TextView createStyledTextView(String text, boolean withDot) {
        TextView tv = new TextView(mContext);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Tag rows get a 2dp bottom margin and spanned text, while the placeholder gets plain text
        // coloured directly.
        if (withDot) {
            // 每一行之间留一点缝隙，让圆点不显得拥挤
            params.setMargins(0, 0, 0, ConvertUtils.dp2px(2));
            setTextWithFirstLineCenterDot(tv, text, mTagColor);
        } else {
            tv.setText(text);
            tv.setTextColor(mTagColor);
        }

        tv.setLayoutParams(params);
        // Text is 13sp with 1.15 line spacing and no font padding; the 5dp left padding set below
        // keeps the dot away from the edge.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setIncludeFontPadding(false);
        tv.setLineSpacing(0f, 1.15f);

        // 允许多行显示，不截断
        tv.setSingleLine(false);
        tv.setEllipsize(null);

        // 左边距确保圆点不贴边
        tv.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(2), 0, ConvertUtils.dp2px(2));

        return tv;
    }

    /**
     * 核心：配合 AlignTextDotSpan 使用
     */
    private void setTextWithFirstLineCenterDot(TextView tv, String text, int color) {
        float dotRadius = ConvertUtils.dp2px(2);
        float dotMarginRight = ConvertUtils.dp2px(4);
        // 设置线宽
        float strokeWidth = ConvertUtils.dp2px(0.5f);

        SpannableString spannable = new SpannableString(text);
        // color 传入颜色
        AlignTextDotSpan dotSpan = new AlignTextDotSpan(dotRadius, dotMarginRight, color, strokeWidth);
        // The span covers the whole string; INCLUSIVE_EXCLUSIVE means text inserted at its start
        // would also be covered.
        spannable.setSpan(dotSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(spannable);
        // 关掉系统自带的字体行距处理
        tv.setIncludeFontPadding(false);
    }
}
