package com.example.infoxmed_android.weight.dialog;

import android.content.Context;

/**
 * Shows one note of a PDF: the document title, the marked original text and the note (type 1 a highlight without note text). "关闭" closes.
 */
public class ViewNotesDialog extends NoticeDialog {

    public ViewNotesDialog(Context context, String noteText, int type, String originalText, String title) {
        super(context, title, content(noteText, type, originalText));
        onlyConfirm("关闭");
    }

    private static CharSequence content(String noteText, int type, String originalText) {
        StringBuilder content = new StringBuilder();
        if (originalText != null && !originalText.isEmpty()) {
            content.append("原文：").append(originalText);
        }
        if (noteText != null && !noteText.isEmpty()) {
            if (content.length() > 0) {
                content.append("\n\n");
            }
            content.append(type == 1 ? "划线：" : "笔记：").append(noteText);
        }
        return content;
    }
}
