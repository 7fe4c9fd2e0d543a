/*
 * Looks up the four views of one progress step once, when the holder is created, so whoever binds
 * it can set the texts and the spinner or done mark without calling findViewById again.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.loading.RotatingArcView;

/**
 * One step of the blank-spot mining progress (layout_blank_spot_load_content_item): its title,
 * description, and the spinner or done mark.
 */
public class BlankSpotLoadContentHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvDesc;
    /**
     * These fields are public so the binding code can reach them directly; each one is null if the
     * inflated layout has no view with the matching id.
     */
    public ImageView iv_load_complete;
    public RotatingArcView rotatingArcView;

    public BlankSpotLoadContentHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        iv_load_complete = itemView.findViewById(R.id.iv_load_complete);
        rotatingArcView = itemView.findViewById(R.id.rotatingArcView);
    }
}
