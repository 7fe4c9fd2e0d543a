/*
 * Shows a comma-separated author string on one line that is cut off with an ellipsis at the end.
 * Each name is preceded by a badge holding its first character in upper case. setAuthors builds
 * the styled text in one pass and replaces the view's text, and init applies the one-line,
 * end-ellipsis layout in every constructor.
 */
package com.example.infoxmed_android.weight.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;

public class DocumentListAuthorTextView extends AppCompatTextView {
    public DocumentListAuthorTextView(Context context) { super(context); init(); }
    public DocumentListAuthorTextView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public DocumentListAuthorTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(); }

    private void init() {
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setAuthors(String authorsStr) {
        // Null, empty or blank input clears the text rather than leaving the previous authors
        // shown.
        if (authorsStr == null || authorsStr.trim().isEmpty()) {
            setText("");
            return;
        }

        String[] authors = authorsStr.split(",");
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int i = 0; i < authors.length; i++) {
            String fullName = authors[i].trim();
            if (fullName.isEmpty()) continue;

            // 词标：取第一个字母大写
            String badge = fullName.substring(0, 1).toUpperCase();

            int start = ssb.length();
            ssb.append(badge);

            // 词标圆角背景样式
            RoundBackgroundSpan span = new RoundBackgroundSpan(getContext(), ContextCompat.getColor(getContext(), R.color.color_C6C6C6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF), 9);
            // The span covers exactly the one badge character; EXCLUSIVE_EXCLUSIVE keeps it from
            // spreading over the name appended right after it.
            ssb.setSpan(span, start, start + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 名字，前面1个空格
            ssb.append(" " + fullName);

            // 作者之间间隔4个空格
            if (i < authors.length - 1) {
                ssb.append("    ");
            }
        }

        setText(ssb);
    }
}
