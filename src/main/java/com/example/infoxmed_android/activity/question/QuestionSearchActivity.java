/*
 * Configures the shared list screen to search tiku/search with the entered keyword and the saved
 * subject id, using questionAdapter for the rows. The static helpers need no activity instance.
 * dp2px uses the system display density, view2Bitmap renders a detached view, and questionAdapter
 * builds a row binder for any context.
 */
package com.example.infoxmed_android.activity.question;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 题库搜题：按关键词检索题目（tiku/search），列出题干、选项、答案与解析。
 * Its static dp2px and view2Bitmap are also used by the tag spans of several list adapters.
 */
public class QuestionSearchActivity extends ScreensListActivity {

    public static int dp2px(float dpValue) {
        // Uses the system density, so no Context is needed. For example, 10 dp at density 3.0
        // gives (int) 30.5 = 30, and the added 0.5 rounds to the nearest pixel.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Draws a view that is not attached to a window: it is measured unbounded, laid out at its
     * own size and drawn into a new bitmap.
     */
    public static Bitmap view2Bitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from getting a zero size. A view measuring 0×0 yields
        // a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Question rows of the tiku endpoints: the stem, then options, answer and explanation.
     */
    public static ScreensJsonAdapter questionAdapter(Context context) {
        return new ScreensJsonAdapter(context, null, "title", "question") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                String type = text(itemData, "typeStr");
                // Numbered from position + 1. Position 0 with typeStr "单选题" starts "1. 【单选题】", and
                // the bracket tag is left out when typeStr is empty.
                holder.setText(R.id.tv_title, (position + 1) + ". " + (type.isEmpty() ? "" : "【" + type + "】") + text(itemData, "title", "question"));
                StringBuilder builder = new StringBuilder();
                String options = text(itemData, "optionsStr", "options");
                if (!options.isEmpty()) {
                    builder.append(options).append("\n");
                }
                String answer = text(itemData, "answer");
                if (!answer.isEmpty()) {
                    builder.append("答案：").append(answer).append("\n");
                }
                String explain = text(itemData, "explain");
                if (!explain.isEmpty()) {
                    builder.append("解析：").append(explain);
                }
                // trim drops the trailing newline left when the answer or explanation is empty. If
                // all three parts are empty, tv_content is hidden.
                String content = builder.toString().trim();
                holder.setVisibility(R.id.tv_content, !content.isEmpty());
                holder.setText(R.id.tv_content, content);
            }
        };
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_question_search;
    }

    @Override
    protected String getScreenTitle() {
        return "搜题";
    }

    @Override
    protected String getUrl() {
        return "tiku/search";
    }

    @Override
    protected boolean needsKeyword() {
        return true;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("keywords", getKeyword());
        // Limits the search to the subject saved by ChooseSubjectsActivity, or 0 when none has
        // been saved.
        map.put("categoryId", SpzUtils.getInt("tikuCategoryId", 0));
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return questionAdapter(this);
    }
}
