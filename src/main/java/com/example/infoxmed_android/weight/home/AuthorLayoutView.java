/*
 * Builds a vertical list in the constructor: a 14sp "作者：" line when docAuthor is non-empty, then
 * one 12sp, 4dp-spaced line for each non-empty address, numbered by its position in the list.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.bean.AuthorAddressBean;

import java.util.List;

/**
 * Authors block of a literature's introduction: the author line, then the numbered author
 * affiliations (addresses) of the document.
 */
public class AuthorLayoutView extends LinearLayout {
    private final String mDocumentId;

    public AuthorLayoutView(Context context, String documentId, String docAuthor, List<AuthorAddressBean.DataBean> addresses) {
        super(context);
        this.mDocumentId = documentId;
        setOrientation(VERTICAL);
        if (!TextUtils.isEmpty(docAuthor)) {
            TextView tvAuthors = new TextView(context);
            tvAuthors.setText("作者：" + docAuthor);
            tvAuthors.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvAuthors.setTextColor(Color.parseColor("#121826"));
            addView(tvAuthors);
        }
        // A null address list leaves only the author line, or an empty view when there is no
        // author either.
        if (addresses == null) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            String address = addresses.get(i).getAddress();
            if (TextUtils.isEmpty(address)) {
                continue;
            }
            TextView tvAddress = new TextView(context);
            // Numbers come from the list index, not from the count of shown lines, so skipped
            // empty addresses leave gaps. For example, ["A", "", "C"] shows "1. A" and "3. C".
            tvAddress.setText((i + 1) + ". " + address);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvAddress.setTextColor(Color.parseColor("#515767"));
            tvAddress.setPadding(0, ConvertUtils.dp2px(4), 0, 0);
            addView(tvAddress);
        }
    }
}
