/*
 * Turns search-result markup, in which matched terms are wrapped in span tags, into colored
 * Android text. It can rewrite the tags with regexes (to font tags, or strip them), or parse them
 * with jsoup into a SpannableStringBuilder carrying foreground-color spans. It can also highlight
 * a literal search term inside plain text. getFormatDocTitle builds on parseHtml: it prefixes a
 * numbered index and may show an icon as an image span laid over an extra "." character.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 搜索高亮 将文章标题高亮处理
 */
public class SearchHighlightUtile {

    // 将<span>标签替换为<font color='#FC493A'>
    public static String modifyTextWithColor(String originalText) {
        // The non-greedy group keeps tags paired, so "<span>a</span> b <span>c</span>" becomes two
        // font tags rather than one spanning "a b c". Only bare <span> tags without attributes
        // match. A null input throws NullPointerException.
        return originalText.replaceAll("<span>(.*?)</span>", "<font color='#FC493A'>$1</font>");
    }


    // 移除文本中的 span 标签
    public static String removeSpanTags(String input) {
        // 检查输入是否为null
        if (input == null) {
            return null;
        }

        // 使用正则表达式移除所有的 <span> 和 </span> 标签
        return input.replaceAll("</?span[^>]*>", "");
    }


    /**
     * jsoup flattens all markup to text, and each span's text is then found in that flat text by
     * plain string search. The search does not use the span's position in the DOM, so the first
     * occurrence at or after the search start is the one colored.
     */
    public static SpannableStringBuilder parseHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder("");
        }
        Document doc = Jsoup.parse(html);
        String text = doc.text();
        // The builder holds exactly the text that offsets are computed against, so every start and
        // end below lines up with it.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        Elements spans = doc.getElementsByTag("span");
        Map<String, Integer> map = new HashMap<>();

        //将所有span标签内容高亮
        for (Element span : spans) {
            String spanText = span.text();
            if (TextUtils.isEmpty(spanText)) {
                continue;
            }
            //从map中拿上次匹配的结尾的位置，避免总是匹配到第一个
            int lastIndex = map.getOrDefault(spanText, 0);
            int start = text.indexOf(spanText, lastIndex);

            // -1 means no further occurrence remains, as for a third span "a" in "a b a". That
            // span is simply left uncolored.
            if (start == -1) {
                continue;
            }
            int end = start + spanText.length();
            ForegroundColorSpan fontColorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(fontColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //将匹配项放到map中，跳过，才能支持一样的内容多次高亮
            map.put(spanText, end);
        }
        return spannableString;

    }


    /**
     * Like the single-argument form, repeated span texts resume searching where their previous
     * match ended. Null or empty html is not short-circuited.
     */
    public static SpannableStringBuilder parseHtml(String html, int lightColor) {
        Document doc = Jsoup.parse(html);
        String text = doc.text();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        Elements spans = doc.getElementsByTag("span");
        Map<String, Integer> map = new HashMap<>();

        for (Element span : spans) {
            String spanText = span.text();
            // Empty span texts are not filtered out here, unlike the single-argument form. For
            // those, indexOf("", k) returns k.
            int start = text.indexOf(spanText, map.getOrDefault(spanText, 0));
            if (start >= 0) {
                int end = start + spanText.length();
                ForegroundColorSpan fontColorSpan = new ForegroundColorSpan(lightColor);
                spannableString.setSpan(fontColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                map.put(spanText, end);
            }
        }
        return spannableString;
    }


    /**
     * Works on a new SpannableString built from s. Matching ignores case: "Covid covid" with
     * "COVID" gets red spans at 0..5 and 6..11. A null or empty highlight string returns the text
     * with no spans.
     */
    public static SpannableString getHighLightSs(String s, String highLightStr) {
        SpannableString sb = new SpannableString(s);
        if (highLightStr != null && !highLightStr.isEmpty()) {

            // highLightStr is literal text: characters such as "." or "(" match only themselves.
            Pattern pattern = Pattern.compile(Pattern.quote(highLightStr), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(sb);
            boolean found = matcher.find();
            while (found) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                sb.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = matcher.find();
            }
        }
        return sb;
    }


    /**
     * 获取高亮字体
     */
    public static SpannableString getHighLight(Context context, String stringToSpan, String regex) {
        SpannableString ss = new SpannableString(stringToSpan);
        // Pattern.quote makes the parameter a literal string, not a regex. Matching is
        // case-sensitive here, unlike getHighLightSs and getHighLightS.
        Pattern pattern = Pattern.compile(Pattern.quote(regex));
        Matcher spanMatcher = pattern.matcher(ss);
        while (spanMatcher.find()) {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4B639F)),
                    spanMatcher.start(), spanMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Adds red spans to the SpannableString passed in and returns that same object, so any spans
     * it already carries are kept alongside the new ones.
     */
    public static SpannableString getHighLightS(SpannableString str, String highLightStr) {
        if (highLightStr != null && !highLightStr.isEmpty()) {
            Pattern pattern = Pattern.compile(Pattern.quote(highLightStr), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            boolean found = matcher.find();
            while (found) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                str.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = matcher.find();
            }
        }
        return str;
    }

    public static SpannableStringBuilder getFormatDocTitle(Context context, int index, String pdf, String docTitle, String jumpUrl, String docPublishType) {
        SpannableStringBuilder title;
        //有高亮标题时优先使用高亮标题
        title = SearchHighlightUtile.parseHtml(TextUtils.isEmpty(jumpUrl) ? docTitle : jumpUrl);
        String prefix = index + ". ";

        boolean hasPdf = !TextUtils.isEmpty(pdf);
        if (hasPdf) {
            // The extra "." is a placeholder character that an image span can cover. Example:
            // index 3 with a pdf value gives the prefix "3. .", with the placeholder at 3..4.
            prefix += ".";
        }
        // Inserting at 0 shifts the red spans from parseHtml along with the text, so they still
        // cover the same words.
        title.insert(0, prefix);

        if (hasPdf) {
            //是否已撤销
            boolean isRetractedPublication = !TextUtils.isEmpty(docPublishType) &&
                    (docPublishType.contains("已撤销出版物") || docPublishType.contains("Retracted Publication"));

            int drawableRes = -1; // 用-1表示未找到
            // "1" with a retraction gives revoke_pdf_yes, and "1" alone gives icon_pdf_span. Any
            // other non-empty pdf with a retraction gives revoke_pdf. Otherwise no icon is set and
            // the "." is removed.
            if (isRetractedPublication && pdf.equals("1")) {
                drawableRes = R.mipmap.revoke_pdf_yes;
            } else if (pdf.equals("1")) {
                drawableRes = R.mipmap.icon_pdf_span;
            } else if (isRetractedPublication) {
                drawableRes = R.mipmap.revoke_pdf;
            }

            if (drawableRes != -1) {

                Drawable drawable = context.getDrawable(drawableRes);
                // If getDrawable returns null, no span is set and the "." placeholder stays
                // visible as plain text.
                if (drawable != null) {
                    // 设置Drawable的大小
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    // 创建一个自定义的 ImageSpan
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, context);

                    // 将 ImageSpan 应用到 prefix 的最后一个字符
                    title.setSpan(imageSpan, prefix.length() - 1, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Reached only when pdf is non-empty but not "1" and the publication is not
                // retracted. The title becomes "3. " followed by the title text.
                title.delete(prefix.length() - 1, prefix.length());
            }
        }
        return title;
    }
}
