package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Plain list of texts, one per row. The home page declares a field of
 * this type but does not build one yet.
 */
public class MyAdapter extends TextRowAdapter {

    public MyAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_views_text);
    }
}
