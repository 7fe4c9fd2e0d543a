package com.example.infoxmed_android.adapter;

import android.content.Context;

import java.util.List;

/**
 * One text per row, shown in tv_title of the given item layout; rows take no taps. Base of the
 * plain text-list adapters (CalculatorAdapter, JournalConditionAdapter, MyAdapter,
 * AiClientSeeResearchDirectionAdapter).
 */
public class TextRowAdapter extends RowAdapter<String> {

    public TextRowAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(ViewHolder holder, String item, int position) {
        holder.tv_title.setText(item);
    }

    @Override
    protected boolean isRowClickable() {
        return false;
    }
}
