/*
 * Strips HTML or Markdown down to plain text with a fixed chain of regex replacements, in which
 * the order of the steps matters.
 */
package com.example.infoxmed_android.util;

import android.text.TextUtils;

/**
 * 文本工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * 去掉 HTML 标签和常见实体，只留文本
     */
    public static String removeHtmlTags(String html) {
        // Null or empty input returns "" rather than null.
        if (TextUtils.isEmpty(html)) return "";
        // Script and style blocks are removed with their contents first, br becomes a newline
        // before other tags go, and &amp; is decoded last; "<p>a&nbsp;&amp;&lt;b</p>" becomes "a
        // &<b".
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&")
                .trim();
    }

    /**
     * 去掉 Markdown 标记（标题、强调、代码、链接、图片、列表、引用、表格线），只留文本
     */
    public static String removeMarkdown(String markdown) {
        if (TextUtils.isEmpty(markdown)) return "";
        // Code fences go first and keep their contents; images come before links because image
        // syntax contains link syntax; bold comes before single-star italics. "**Bold** and
        // [link](u)" becomes "Bold and link", and table pipes become spaces at the end.
        return markdown
                .replaceAll("(?s)```[a-zA-Z0-9]*\\n?(.*?)```", "$1")
                .replaceAll("!\\[([^\\]]*)]\\([^)]*\\)", "$1")
                .replaceAll("\\[([^\\]]*)]\\([^)]*\\)", "$1")
                .replaceAll("(?m)^\\s{0,3}#{1,6}\\s*", "")
                .replaceAll("(?m)^\\s{0,3}>\\s?", "")
                .replaceAll("(?m)^\\s*[-*+]\\s+", "")
                .replaceAll("(?m)^\\s*\\|?\\s*:?-{3,}:?\\s*(\\|\\s*:?-{3,}:?\\s*)*\\|?\\s*$", "")
                .replaceAll("(?m)^\\s*([-*_]\\s*){3,}$", "")
                .replaceAll("(\\*\\*|__)(.*?)\\1", "$2")
                .replaceAll("(?<!\\w)(\\*|_)(?!\\s)(.+?)(?<!\\s)\\1(?!\\w)", "$2")
                .replaceAll("~~(.*?)~~", "$1")
                .replaceAll("`([^`]*)`", "$1")
                .replace("|", " ")
                .trim();
    }
}
