/*
 * Shows one fund topic's evolution result from JSON. setData accepts a JSONObject, a Map or a JSON
 * string, and renderUi spreads the fields over views that init inflated once. Keywords become
 * wrapping tags. The 检索结果 array and the evidence strings built from 全网验证 go to TagGroupManager for
 * their containers. 全网验证 also fills the verdict, reason and overlap percentage, and 生成标题及摘要 is
 * shown by a new FundWritingMedicalReportContentView added to fragmentContent. expand and collapse
 * animate this view's layout height, so the view needs layout params from a parent.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.TagGroupManager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundWritingSpecificFundEvolutionView extends LinearLayout {

    private FlexboxLayout flexKeywords;
    private LinearLayout linSearchResults;
    private TextView tvFindInnovationValue;
    private TextView tvValidationResultsValue;
    private TextView tvReasonsValue;
    private TextView tvExistingWorkValue;
    private LinearLayout linClue;
    private FrameLayout fragmentContent;
    /**
     * Set by expand's measure pass and used as the end value of its height animation.
     */
    private int targetHeight = 0; // 记录内容高度

    public FundWritingSpecificFundEvolutionView(Context context) {
        this(context, null);
    }

    public FundWritingSpecificFundEvolutionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundWritingSpecificFundEvolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passed to expand and called after the height has been set back to WRAP_CONTENT at the end of
     * the animation.
     */
    public interface AnimationCallback {
        void onAnimationEnd(); // 动画结束后的回调
    }

    // 展开动画
    public void expand(AnimationCallback callback) {
        // 测量内容实际高度
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // Measures at the screen width minus 32dp (AT_MOST) with an unbounded height, so
        // getMeasuredHeight returns the full natural height of all rendered content.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(16 * 2), MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
        targetHeight = getMeasuredHeight();

        // Every frame writes the animated value into the layout params and requests layout, so the
        // view grows from 0 to targetHeight over 300ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // WRAP_CONTENT replaces the last animated pixel value so the view can resize when
                // its content changes later.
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
        // Shrinks from the last laid-out height to 0. The height is left at 0 after the animation
        // ends.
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
        setPadding(0, ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(10));

        LayoutInflater.from(context).inflate(R.layout.layout_view_fund_writing_specific, this, true);

        flexKeywords = findViewById(R.id.flexKeywords);
        linSearchResults = findViewById(R.id.lin_search_results);
        tvFindInnovationValue = findViewById(R.id.tv_find_innovation_value);
        tvValidationResultsValue = findViewById(R.id.tv_validation_results_value);
        tvReasonsValue = findViewById(R.id.tv_reasons_value);
        tvExistingWorkValue = findViewById(R.id.tv_existing_work_value);
        linClue = findViewById(R.id.lin_clue);
        fragmentContent = findViewById(R.id.fragmentContent);
    }

    /**
     * 核心对外接口
     */
    public void setData(Object data) {
        if (data == null) return;
        JSONObject jsonObject = convertToJSONObject(data);
        if (jsonObject != null) {
            renderUi(jsonObject);
        }
    }

    private void renderUi(JSONObject json) {
        // 1. 渲染关键词标签 (Keywords)
        JSONArray keywords = json.optJSONArray("关键词");
        if (keywords != null) {
            for (int i = 0; i < keywords.length(); i++) {
                String key = keywords.optString(i);

                addKeywordTag(key);
            }
        }

        // A new TagGroupManager is made on each render. It receives the 检索结果 array as optJSONArray
        // returns it, which is null when the key is absent.
        new TagGroupManager(getContext(), linSearchResults,
                R.color.color_515767)
                .setTags(json.optJSONArray("检索结果"));

        tvFindInnovationValue.setText(json.optString("发现创新点"));

        // 2. 全网验证结果
        JSONObject fullNetValidation = json.optJSONObject("全网验证");
        // A missing 全网验证 becomes an empty object, so the reads below return their defaults (empty
        // texts, a score of 0, no evidence) without separate null checks.
        if (fullNetValidation == null) {
            fullNetValidation = new JSONObject();
        }
        tvValidationResultsValue.setText(fullNetValidation.optString("verdict"));
        tvReasonsValue.setText(fullNetValidation.optString("reason"));
        double overlap_score = fullNetValidation.optDouble("overlap_score", 0);
        // The score is read as a fraction. 0.734 becomes (int) 73.4 = 73 and shows as 73%. The
        // cast truncates, so 0.999 shows 99%, and a missing score shows 0%.
        tvExistingWorkValue.setText((int) (overlap_score * 100) + "%");


        TagGroupManager tagGroupManager = new TagGroupManager(getContext(), linClue, R.color.color_515767);

        List<String> strings = new ArrayList<>();
        // Each evidence object becomes one three-line string: the title, 发布时间 followed by
        // publish_time, then match_note. Missing fields become empty text.
        JSONArray evidenceArray = fullNetValidation.optJSONArray("evidence");
        if (evidenceArray != null) {
            for (int i = 0; i < evidenceArray.length(); i++) {
                try {
                    // An entry that is not an object makes getJSONObject throw. The
                    // RuntimeException thrown from it leaves setData with an unchecked exception
                    // after the texts above were already set.
                    JSONObject object = evidenceArray.getJSONObject(i);
                    String title = object.optString("title", "");
                    String publish_time = object.optString("publish_time", "");
                    String match_note = object.optString("match_note", "");

                    strings.add(title + "\n" + "发布时间：" + publish_time + "\n" + match_note);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The list is passed even when empty, for example when evidence is absent.
        tagGroupManager.setTags(strings);

        JSONObject generateTitleAndAbstract = json.optJSONObject("生成标题及摘要");
        // A new content view is created and added to fragmentContent on every render.
        // optJSONObject gives null here when 生成标题及摘要 is absent or not an object.
        FundWritingMedicalReportContentView fundWritingMedicalReportContentView = new FundWritingMedicalReportContentView(getContext());
        fundWritingMedicalReportContentView.setData(generateTitleAndAbstract);
        fragmentContent.addView(fundWritingMedicalReportContentView);
    }

    private void addKeywordTag(String text) {
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_fund_writing_keyword_tag, flexKeywords, false);
        TextView tv = tagView.findViewById(R.id.tvTagText);
        tv.setText(text);
        // Replaces the background that came from the inflated tag layout with shape_f5f7fb_4dp.
        tagView.setBackgroundResource(R.drawable.shape_f5f7fb_4dp);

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
        // Only three input types are converted. A Map is wrapped into a JSONObject, and a String
        // is parsed, returning null on a parse error. Any other type returns null, so setData
        // renders nothing.
        if (data == null) return null;
        if (data instanceof JSONObject) return (JSONObject) data;
        if (data instanceof Map) return new JSONObject((Map) data);
        if (data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
