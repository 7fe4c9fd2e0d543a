/*
 * Renders a list of AiDocItem entries as a vertical stack of small clickable text rows, one per
 * item. Each row opens DocumentDetailsActivity for that item's id. setData rebuilds the whole
 * stack on every call, so the view always mirrors the latest list passed in.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.home.AiDocItem;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class ReferenceListView extends LinearLayout {

    public ReferenceListView(Context context) {
        this(context, null);
    }

    public ReferenceListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferenceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL); // 默认垂直
    }

    public void setData(List<AiDocItem> data) {
        // Old rows are removed before the empty check, so passing null or an empty list leaves the
        // view empty instead of keeping stale rows.
        removeAllViews();
        if (data == null || data.isEmpty()) return;

        for (int i = 0; i < data.size(); i++) {
            addSingleTextView(i, data.get(i));
        }
    }

    private void addSingleTextView(int index, AiDocItem entity) {
        BaseTextView tv = new BaseTextView(getContext());
        tv.setText(entity.getText());
        tv.setTextSize(12f);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
        // The lambda captures this row's entity and passes its id under
        // DocumentDetailsActivity.DOCUMENT_ID.
        tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, entity.getId());
            IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
        });

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = dp2px(12); // 条目间距
        addView(tv, params);
    }

    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 12dp at density 2.75 gives 33.0 + 0.5
        // = 33.5, which truncates to 33.
        return (int) (dp * density + 0.5f);
    }
}
