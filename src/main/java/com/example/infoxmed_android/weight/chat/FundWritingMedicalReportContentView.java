/*
 * Renders a fund-proposal domain-positioning result from a JSON payload as titled text sections, a
 * wrapping row of keyword tags and a remarks line. setData accepts a JSONObject, or any object
 * whose toString is JSON text, and hands the parsed object to renderUi. renderUi clears both
 * containers before rebuilding them, so each call replaces the previous content instead of
 * appending to it.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.google.android.flexbox.FlexboxLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 基金标书撰写：领域定位
 */
public class FundWritingMedicalReportContentView extends LinearLayout {
    public FundWritingMedicalReportContentView(Context context) {
        this(context, null);
    }
    public FundWritingMedicalReportContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LinearLayout containerSections;
    private FlexboxLayout flexKeywords;
    private TextView tvRemarks;


    /**
     * The two shorter constructors chain here, so init runs once per instance.
     */
    public FundWritingMedicalReportContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Padding in dp converted to pixels: 18 left, 8 top, 12 right and none at the bottom.
        setPadding(ConvertUtils.dp2px(18), ConvertUtils.dp2px(8), ConvertUtils.dp2px(12), 0);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_view_medical_report, this, true);

        // 绑定控件
        containerSections = findViewById(R.id.containerSections);
        flexKeywords = findViewById(R.id.flexKeywords);
        tvRemarks = findViewById(R.id.tv_remarks);
    }

    /**
     * 传入 JSON 数据对接
     */
    public void setData(Object response) {
        // Null input and input that fails to parse both leave the current content unchanged.
        if (response == null) return;

        JSONObject json = convertToJSONObject(response);
        if (json != null) {
            renderUi(json);
        }
    }

    /**
     * optString yields an empty string for a missing key, so absent sections add no title and
     * absent remarks clear the old text.
     */
    private void renderUi(JSONObject data) {
        // 1. 动态添加：假设、依据、路径
        containerSections.removeAllViews();
        addSection("假设", data.optString("假设"));
        addSection("依据", data.optString("依据"));
        addSection("路径", data.optString("路径"));

        // 2. 关键词标签
        flexKeywords.removeAllViews();
        // A missing or non-array keywords value shows no tags; each element is read with
        // optString, so non-string entries appear as their text form.
        JSONArray keys = data.optJSONArray("关键词");
        if (keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                addKeywordTag(keys.optString(i));
            }
        }

        // 3. 备注
        tvRemarks.setText(data.optString("备注"));
    }

    /**
     * 动态添加段落 (标题 + 内容)
     */
    private void addSection(String title, String content) {
        // Empty content adds neither the title nor the body.
        if (content == null || content.isEmpty()) return;
        // 标题
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(13);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_121826));
        // 内容
        TextView tvContent = new TextView(getContext());
        tvContent.setText(content);
        tvContent.setTextSize(13);
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
        tvContent.setLineSpacing(0, 1.2f); // 行间距
        tvContent.setPadding(0, ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(8));
        containerSections.addView(tvTitle);
        containerSections.addView(tvContent);
    }

    private void addKeywordTag(String text) {
        // 填充 item 布局，父容器为 FlexboxLayout，不立即挂载
        View itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_fund_writing_keyword_tag, flexKeywords, false);
        // 找到内层 LinearLayout 并设置背景
        LinearLayout container = itemView.findViewById(R.id.linearLayoutContent);
        TextView tv = itemView.findViewById(R.id.tvTagText);
        tv.setText(text);
         // 修改背景
        container.setBackgroundResource(R.drawable.shape_f5f7fb_4dp);

        // 关键：margin 放在 FlexboxLayout.LayoutParams 上
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8)); // 右侧 8dp，底部 8dp
        // Replacing the params drops any layout params generated at inflation, so only these
        // margins apply between tags.
        itemView.setLayoutParams(lp);

        flexKeywords.addView(itemView);
    }


    /**
     * Returns the same object when it is already a JSONObject; otherwise parses its toString, and
     * any exception gives null.
     */
    private JSONObject convertToJSONObject(Object response) {
        try {
            if (response instanceof JSONObject) {
                return (JSONObject) response;
            }
            return new JSONObject(response.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
