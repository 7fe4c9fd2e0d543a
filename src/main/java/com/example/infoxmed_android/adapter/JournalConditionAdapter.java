package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Search conditions of the journal search page, one text per row. The page declares a field of
 * this type but does not build one yet.
 */
public class JournalConditionAdapter extends TextRowAdapter {

    public JournalConditionAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_views_text);
    }
}
