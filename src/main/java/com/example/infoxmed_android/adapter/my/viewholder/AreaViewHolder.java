package com.example.infoxmed_android.adapter.my.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

/**
 * The two banners of the "My" page (item_my_area): the activity poster and the function entry.
 * ViewHolderBinder.bindType4Data sets their clicks.
 */
public class AreaViewHolder extends RecyclerView.ViewHolder {
    public ImageView mMovablePoster;
    public ImageView mFunction;

    public AreaViewHolder(@NonNull View itemView) {
        super(itemView);
        mMovablePoster = itemView.findViewById(R.id.iv_movable_poster);
        mFunction = itemView.findViewById(R.id.iv_function);
    }
}
