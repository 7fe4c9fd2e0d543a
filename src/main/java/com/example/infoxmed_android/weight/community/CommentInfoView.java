/*
 * Renders one comment line in a single TextView. It shows the comment text first, then its
 * metadata: either the time alone, or the time, province and a trailing reply text, each coloured
 * and sized by spans. Before building the text, it lays the comment out with StaticLayout at the
 * target width to find the room left on its last line. If the metadata would not fit there, it
 * starts on a new line instead of after a space. In the reply form, the mentioned user's name is a
 * clickable span that opens that user's page. Taps elsewhere in the text go to the listener given
 * to setListener.
 */
package com.example.infoxmed_android.weight.community;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.util.IntentUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommentInfoView extends LinearLayout {

    private static final Logger log = LogManager.getLogger(CommentInfoView.class);
    /**
     * This is the only child view, and each setContentTimeReply call replaces its whole text.
     */
    private TextView tvContent;

    /**
     * This is notified only for taps outside the mention link, and only while the reply form is
     * displayed.
     */
    private onListener listener;

    public CommentInfoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_121826));
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvContent);
    }

    public void setContentTimeReply(String name, String time, int width) {
        // A non-positive width falls back to the screen width minus 12dp. The width only drives
        // the wrap test and is never applied to the view.
        if (width <= 0) width = getResources().getDisplayMetrics().widthPixels - dpToPx(12);
        TextPaint paint = tvContent.getPaint();
        float nameWidth = paint.measureText(name);
        float timeWidth = paint.measureText(time);
        // Worked example: if the name leaves 205px free on its last line and the time measures
        // 250px, isEnter is true and the time starts on a new line.
        float lastLineRemainWidth = getLastLineRemainWidth(name, width, tvContent.getPaint());
        boolean isEnter = lastLineRemainWidth < timeWidth;

        SpannableStringBuilder str = new SpannableStringBuilder();
        int start = str.length();
        str.append(name);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_121826)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(spToPx(13)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isEnter) str.append("\n");
        else str.append(" ");

        start = str.length();
        str.append(time);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999BA2)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(spToPx(11)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.append(" ");

        tvContent.setText(str);
    }

    public void setContentTimeReply(String name, String time, String province, String reply, int isReply, String atName, String atId, int width) {
        // The fallback width here reserves 16dp plus 65dp of screen width.
        if (width <= 0)
            width = getResources().getDisplayMetrics().widthPixels - dpToPx(16) - dpToPx(65);

        // A missing province is replaced by a fixed placeholder, so the separating space is always
        // followed by text.
        String timeProvince = time + " " + (StringUtils.isEmpty(province) ? "未知" : province);
        String timeProvinceReply = timeProvince + " " + reply;
        TextPaint paint = tvContent.getPaint();
        float nameWidth = paint.measureText(name);
        // The wrap test uses the width of the time, province and reply text together, not the time
        // alone.
        float timeWidth = paint.measureText(timeProvinceReply);

        // This measures the same string that makeReplyCommentSpan builds for replies, so the wrap
        // decision matches the displayed text.
        String content = (isReply == 0) ? name : String.format("回复 %s : %s", atName, name);
        float lastLineRemainWidth = getLastLineRemainWidth(content, width, tvContent.getPaint());
        boolean isEnter = lastLineRemainWidth < timeWidth;

        SpannableStringBuilder str = new SpannableStringBuilder();
        int start = str.length();
        if (isReply == 0) {
            str.append(name);
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_121826)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(spToPx(13)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            str.append(makeReplyCommentSpan(atName, atId, name));
        }

        if (isEnter) str.append("\n");
        else str.append(" ");

        start = str.length();
        str.append(timeProvince);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999BA2)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(spToPx(11)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.append(" ");

        start = str.length();
        str.append(reply);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_515767)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(spToPx(11)), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(str);
        // Only the reply form has a clickable mention. Setting the movement method to null for
        // plain comments means a view that earlier showed a reply stops intercepting taps.
        if (isReply != 0) {
            tvContent.setMovementMethod(new LinkAwareMovementMethod(v -> {
                if (listener != null)
                    listener.OnListener();
            }));

        } else {
            tvContent.setMovementMethod(null);
        }
    }


    /**
     * This rounds to the nearest pixel. For example, 65dp at density 2.75 gives 178.75 + 0.5,
     * which truncates to 179. spToPx truncates instead.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    //获取内容最后一行剩余宽度
    private float getLastLineRemainWidth(CharSequence content, float targetWidth, TextPaint textPaint) {
        // Empty text returns the full width without subtracting the 65dp reserve.
        if (TextUtils.isEmpty((content)))
            return targetWidth;
        StaticLayout staticLayout = new StaticLayout(content, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (staticLayout.getLineCount() == 0)
            return targetWidth - dpToPx(65);
        float lastLineRight = staticLayout.getLineRight(staticLayout.getLineCount() - 1);
        // This reserves 65dp past the last line's right edge and clamps at 0. For example, width
        // 900, right edge 500 and 65dp = 195px leave 205.
        return Math.max(targetWidth - lastLineRight - dpToPx(65), 0);
    }


    private SpannableString makeReplyCommentSpan(String atSomeone, String id, String replyComment) {
        String detail = String.format("回复 %s : %s", atSomeone, replyComment);
        SpannableString spannableString = new SpannableString(detail);
        if (!TextUtils.isEmpty(atSomeone)) {
            // Index 2 is the space after the two-character reply prefix, so the span covers that
            // space plus the name. For the name "Li" it spans [2, 5).
            int start = 2;
            int end = start + atSomeone.length() + 1;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id must parse as an int, or the click throws.
                    bundle.putInt("userId", Integer.parseInt(id));
                    IntentUtils.getIntents().Intent(v.getContext(), MyCreationHomeActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//取消下划线
                    ds.setColor(ds.linkColor);//设置颜色
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public interface onListener {
        void OnListener();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
