package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.TextRowAdapter;

import java.util.List;

/**
 * Research directions of a doctor in the client-visit card, as wrapping tags.
 */
public class AiClientSeeResearchDirectionAdapter extends TextRowAdapter {

    public AiClientSeeResearchDirectionAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_views_grid_text);
    }
}
