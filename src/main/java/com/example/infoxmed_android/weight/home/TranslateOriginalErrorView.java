/*
 * Builds the translation-quota notice shown before an original text is translated. It picks the
 * message, colours and button from a quota record passed at construction. init inflates the layout
 * and chooses one of four states: no record, zero remaining, fewer than three used today, or
 * exactly three used today. In the fewer-than-three state the button calls the registered
 * listener's confirm callback. In the zero-remaining and three-used states it opens an invite
 * page. The listener is read when the button is tapped, so it may be set after the view is built.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.home.TranslateCountBean;
import com.example.infoxmed_android.util.JumpUtil;

public class TranslateOriginalErrorView extends LinearLayout {
    /**
     * Quota record read once by init. It is null when the one-argument constructor is used, which
     * leads to the fixed out-of-quota message.
     */
    private TranslateCountBean.DataBean data;

    /**
     * Receives the confirm tap from the fewer-than-three-today state. It may stay null, in which
     * case that tap does nothing.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public TranslateOriginalErrorView(Context context, TranslateCountBean.DataBean data) {
        super(context);
        // data must be assigned before init runs, because init reads it to pick the state. Calling
        // init first would always take the null branch.
        this.data = data;
        init();
    }

    public TranslateOriginalErrorView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaches the inflated children directly to this LinearLayout, so the findViewById calls
        // below find them inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_translate_original_error, this, true);
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        BaseTextView tvContentTitle = findViewById(R.id.tv_content_title);
        TextView tvButtonTitle = findViewById(R.id.tv_button_title);
        TextView tv_content_sub_title = findViewById(R.id.tv_content_sub_title);

        // With no record only the content title is set. The button and sub-titles keep whatever
        // text and visibility the layout gives them.
        if (data == null) tvContentTitle.setText("今天翻译次数已用完，请明天再来～");
        else {
            int total = data.getTotal();
            int useTotal = data.getUseTotal();
            int todayTotal = data.getTodayTotal();

            // A flag other than 1 sets no text at all and leaves the layout as inflated.
            if (data.getFlag() == 1) {
                // The remaining count is total minus useTotal. For example, total 10 and useTotal
                // 10 gives 0 and lands here, while any non-zero remainder falls through to the
                // daily checks on todayTotal.
                if (total - useTotal == 0) {
                    tvContentTitle.setText("今天翻译次数已用完，请明天再来～");
                    tvButtonTitle.setText("赚取翻译次数");
                    tvButtonTitle.setVisibility(View.VISIBLE);
                    tvButtonTitle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtil.mNewJump(
                                    getContext(),
                                    "https://h5.app.example/app-vue-h5pages/#/inviteOnMiniProgram"
                            );

                        }
                    });

                } else if (todayTotal < 3) {
                    // The daily checks compare todayTotal with 3, the same cap written into the
                    // message, and a todayTotal above 3 matches neither branch. Example: total 10,
                    // useTotal 3 and todayTotal 2 give a text showing 7 remaining and 2 used
                    // today.
                    String str = "翻译当前原文需要消耗1次翻译次数。\n您当前账户有" + (total - useTotal) + "次翻译次数；\n今天已消耗 " + todayTotal + " 次，每天最多消耗 3 次。";
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan baseColorSpan = new ForegroundColorSpan(Color.parseColor("#121826"));
                    int length = str.length();
                    // The dark base colour spans the whole text. The two blue number spans set
                    // below are laid over it.
                    spannableString.setSpan(baseColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Set color for the number in the first string
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3F76FC"));
                    // remainingPrefix must equal the start of str character for character, because the spans
                    // are placed by rebuilding prefixes rather than searching. For example, a
                    // remaining count of 12 colours [remainingPrefix.length(), remainingPrefix.length() + 2). A negative
                    // count puts its minus sign inside the span.
                    String remainingPrefix = "翻译当前原文需要消耗1次翻译次数。\n您当前账户有";
                    int startIndex = remainingPrefix.length();
                    int endIndex = startIndex + String.valueOf(total - useTotal).length();
                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Set color for the number in the second string
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#3F76FC"));
                    // todayPrefix is remainingPrefix plus the remaining number and the text after it, so its length is
                    // the index where todayTotal starts.
                    String todayPrefix = remainingPrefix + (total - useTotal) + "次翻译次数；\n今天已消耗 ";
                    // Continuing the example, todayPrefix ends just before the 2, so the span
                    // covers that one digit. A two-digit todayTotal would make it two characters
                    // wide.
                    int startIndex2 = todayPrefix.length();
                    int endIndex2 = startIndex2 + String.valueOf(todayTotal).length();
                    spannableString.setSpan(colorSpan2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContentTitle.setText(spannableString);
                    tvButtonTitle.setText("确定翻译");
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvButtonTitle.setVisibility(View.VISIBLE);

                    tv_content_sub_title.setText("<今日翻译次数充足可以翻译>");
                    tv_content_sub_title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3F76FC));
                    tv_content_sub_title.setVisibility(View.VISIBLE);
                    // Confirmation is handed to the listener rather than handled here, so the
                    // owner of this view decides what a confirmed translation does.
                    tvButtonTitle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.OnSureListener();
                        }
                    });
                } else if (todayTotal == 3) {
                    // Builds the same text and span layout as the branch above. Here both numbers
                    // are red, and the button offers to earn more translations because today's cap
                    // of 3 is reached.
                    String str = "翻译当前原文需要消耗1次翻译次数。\n您当前账户有" + (total - useTotal) + "次翻译次数；\n今天已消耗 " + todayTotal + " 次，每天最多消耗 3 次。";
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan baseColorSpan = new ForegroundColorSpan(Color.parseColor("#121826"));
                    int length = str.length();
                    spannableString.setSpan(baseColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Set color for the number in the first string
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#C94946"));
                    String remainingPrefix = "翻译当前原文需要消耗1次翻译次数。\n您当前账户有";
                    int startIndex = remainingPrefix.length();
                    int endIndex = startIndex + String.valueOf(total - useTotal).length();
                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Set color for the number in the second string
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#C94946"));
                    // Must match the text built in str character for character. A wording change
                    // has to be made in str, remainingPrefix and todayPrefix together, or the red
                    // spans land on the wrong characters.
                    String todayPrefix = remainingPrefix + (total - useTotal) + "次翻译次数；\n今天已消耗 ";
                    int startIndex2 = todayPrefix.length();
                    int endIndex2 = startIndex2 + String.valueOf(todayTotal).length();
                    spannableString.setSpan(colorSpan2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContentTitle.setText(spannableString);
                    tvButtonTitle.setText("赚取翻译次数");
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvButtonTitle.setVisibility(View.VISIBLE);
                    tv_content_sub_title.setText("<今日翻译次数已用完，请明天再来>");
                    tv_content_sub_title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C94946));
                    tv_content_sub_title.setVisibility(View.VISIBLE);
                    tvButtonTitle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the same invite page as the zero-remaining state, through
                            // JumpUtil with this view's context.
                            JumpUtil.mNewJump(
                                    getContext(),
                                    "https://h5.app.example/app-vue-h5pages/#/inviteOnMiniProgram"
                            );
                        }
                    });
                }

            }
        }
    }

    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
     * This view calls only OnSureListener, from the confirm button.
     */
    public interface onListener {
        default void OnSureListener() {

        }

        default void OnAddNumberListener() {

        }

    }
}
