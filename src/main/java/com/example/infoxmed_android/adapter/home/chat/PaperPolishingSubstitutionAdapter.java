package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;

/**
 * Replacement words or sentences suggested for the selected text of a polished paper. A tap goes
 * to the listener set with setOnItemClickListener, which puts the choice in place of the
 * selection.
 */
public class PaperPolishingSubstitutionAdapter extends BaseAdapter<String> {

    public PaperPolishingSubstitutionAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, String itemData, int position) {
        holder.setText(R.id.tv_title, itemData);
    }
}
