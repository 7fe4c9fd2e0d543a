/*
 * Shows a medical report card built from JSON. setData turns the input into a JSONObject, and
 * renderUi clears and refills three areas that init inflated once: bold title and body pairs for
 * 假设, 依据 and 路径, a wrapping row of keyword tags, and a remarks line. Input that cannot be parsed
 * leaves the current content in place. expand and collapse animate this view's own layout height,
 * so the view must already have layout params from a parent; collapse leaves the height at 0 and
 * expand always grows again from 0.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.google.android.flexbox.FlexboxLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundWritingMedicalReportView extends LinearLayout {
    private LinearLayout containerSections;
    private FlexboxLayout flexKeywords;
    private TextView tvRemarks;
    /**
     * Set by expand's measure pass and used as the end value of its animation.
     */
    private int targetHeight = 0; // 记录内容高度

    public FundWritingMedicalReportView(Context context) {
        this(context, null);
    }

    public FundWritingMedicalReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundWritingMedicalReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passed to expand and called after the height animation ends and the height has been set back
     * to WRAP_CONTENT.
     */
    public interface AnimationCallback {
        void onAnimationEnd(); // 动画结束后的回调
    }

    // 展开动画
    public void expand(AnimationCallback callback) {
        // 测量内容实际高度
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // The width is limited to the screen width minus 32dp (AT_MOST) and the height is left
        // unbounded, so getMeasuredHeight gives the full height of the wrapped text. For example,
        // a 1080px screen at density 3 gives a limit of 1080 - 96 = 984px.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(16 * 2), MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
        targetHeight = getMeasuredHeight();

        // Each frame writes the animated value into the layout params and requests layout, so the
        // parent lays the card out again and it grows from 0 to targetHeight over 300ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring WRAP_CONTENT lets later content changes resize the card instead of
                // keeping the last animated pixel height.
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                if (callback != null) {
                    callback.onAnimationEnd(); // 通知外部动画结束
                }
            }
        });
        animator.setDuration(300); // 300ms 动画时长
        animator.start();
    }

    // 收起动画
    public void collapse(Runnable onEnd) {
        // The animation starts from getHeight(), the height at the last layout pass. Unlike
        // expand, it does not restore WRAP_CONTENT, so the view stays 0 high afterwards.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run(); // 通知外部动画结束
                }
            }
        });
        animator.setDuration(300); // 300ms 动画时长
        animator.start();
    }


    private void init(Context context) {
        setOrientation(VERTICAL);
        setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(12), ConvertUtils.dp2px(10));
        setBackgroundResource(R.drawable.bg_f5f7fb_shape_8);//  背景颜色：#F5F7FB，圆角：8dp
        LayoutInflater.from(context).inflate(R.layout.layout_view_medical_report, this, true);

        containerSections = findViewById(R.id.containerSections);
        flexKeywords = findViewById(R.id.flexKeywords);
        tvRemarks = findViewById(R.id.tv_remarks);
    }

    /**
     * 核心对外接口
     */
    public void setData(Object data) {
        if (data == null) return;
        // Input that is not a JSONObject is parsed from its toString(). Any failure returns null,
        // so nothing is rendered.
        JSONObject jsonObject = convertToJSONObject(data);
        if (jsonObject != null) {
            renderUi(jsonObject);
        }
    }

    private void renderUi(JSONObject json) {
        // 1. 动态渲染中间核心内容区
        containerSections.removeAllViews();

        // The sections were cleared just above and are rebuilt in this fixed order. optString
        // returns empty text for a missing key, so that key is skipped: {"假设":"A","路径":"C"} gives
        // two pairs, A and then C.
        String[] sectionKeys = {"假设", "依据", "路径"};
        for (String key : sectionKeys) {
            String val = json.optString(key);
            if (!val.isEmpty()) {
                addSection(key, val);
            }
        }

        // 2. 定义渲染标签 (Keywords)
        flexKeywords.removeAllViews();
        // A missing 关键词, or one that is not an array, leaves the cleared tag row empty. Otherwise
        // each entry becomes one tag, in array order.
        JSONArray keywords = json.optJSONArray("关键词");
        if (keywords != null) {
            for (int i = 0; i < keywords.length(); i++) {
                String key = keywords.optString(i);

                addKeywordTag(key);
            }
        }

        // 3. 备注信息 (Remarks)
        String remark = json.optString("备注");
        // A missing 备注 sets empty text; the view is not hidden.
        tvRemarks.setText(remark);
    }

    //内容
    private void addSection(String title, String content) {
        // Each section adds two views to containerSections: a 13sp bold title, then a 13sp body.
        // The body's 8dp bottom padding is the gap before the next section.
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(13);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_121826));

        TextView tvContent = new TextView(getContext());
        tvContent.setText(content);
        tvContent.setTextSize(13);
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
        tvContent.setLineSpacing(0, 1.2f); // 保持行间距好看
        tvContent.setPadding(0, ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(8)); // 段落间距

        containerSections.addView(tvTitle);
        containerSections.addView(tvContent);
    }

    private void addKeywordTag(String text) {
        // The tag is inflated against flexKeywords without being attached to it. Its params are
        // then replaced with FlexboxLayout params carrying an 8dp right and bottom margin.
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_fund_writing_keyword_tag, flexKeywords, false);
        TextView tv = tagView.findViewById(R.id.tvTagText);
        tv.setText(text);

        // 关键：手动为 Item 设置 FlexboxLayout 专属的 LayoutParams，使其具备换行能力
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        // 设置标签间的间距 (右边距和下边距)
        lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        tagView.setLayoutParams(lp);

        flexKeywords.addView(tagView);
    }

    private JSONObject convertToJSONObject(Object data) {
        try {
            if (data instanceof JSONObject) return (JSONObject) data;
            return new JSONObject(data.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
