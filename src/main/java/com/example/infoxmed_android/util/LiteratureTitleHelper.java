/*
 * Builds the numbered title shown in literature lists. The text is content when non-empty, else
 * title, and is parsed as HTML through SearchHighlightUtile. It is then prefixed with the position
 * number. When qiniuUrl is non-empty and getLiteratureIcon finds a drawable, a PDF or
 * retracted-publication icon is placed inside that prefix with CenterAlignImageSpan.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

public class LiteratureTitleHelper {
    public static CharSequence getFormattedTitle(Context context, int position, String title, String content, String qiniuUrl, String pubType) {
        CharSequence charSequence = TextUtils.isEmpty(content) ? (title == null ? "" : title) : content;

        try {
            // If parsing throws, the raw text is kept as an unstyled SpannableString.
            charSequence = SearchHighlightUtile.parseHtml(charSequence.toString());
        } catch (Exception ignored) {
            charSequence = new SpannableString(charSequence); // 兜底：解析失败时使用原文
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(charSequence);
        boolean hasQiniu = !TextUtils.isEmpty(qiniuUrl);
        Drawable iconDrawable = hasQiniu ? getLiteratureIcon(context, qiniuUrl, pubType) : null;

        // 构造序号
        String prefix = position + (iconDrawable != null ? ".. " : ". ");
        SpannableString prefixSpan = new SpannableString(prefix);

        // 添加序号后的图标
        if (hasQiniu) {
            if (iconDrawable != null) {
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(iconDrawable, context);
                // For "3.. " (length 4) start is 2, so the image span replaces the second dot and
                // the title reads "3.", then the icon, then a space.
                int start = prefix.length() - 2;// 图标插入的位置（. 后面）
                if (start >= 0) {
                    prefixSpan.setSpan(imageSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable.insert(0, prefixSpan);
    }

    private static Drawable getLiteratureIcon(Context context, String qinniuProcessImg, String publicationType) {
        if (context == null) return null;

        if (publicationType == null) publicationType = "";
        // Retraction is detected by either the Chinese or the English label anywhere in the
        // publication type; a null type counts as neither.
        boolean isRevoke = publicationType.contains("已撤销出版物") || publicationType.contains("Retracted Publication");
        // The value "1" selects the PDF variant; any other non-empty value gives an icon only for
        // retracted items.
        boolean isPdf = "1".equals(qinniuProcessImg);

        int resId = 0;
        if (isRevoke) {
            resId = isPdf ? R.mipmap.revoke_pdf_yes : R.mipmap.revoke_pdf;
        } else if (isPdf) {
            resId = R.mipmap.icon_pdf_span;
        }

        // resId stays 0 when the item is neither retracted nor a PDF, and a failing getDrawable
        // also yields null, so the caller falls back to the plain prefix.
        if (resId != 0) {
            try {
                return context.getDrawable(resId);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
