/*
 * Holds the RecyclerView that ViewHolderBinder.bindType3Data fills with a 4-column grid of
 * common-function entries.
 */
package com.example.infoxmed_android.adapter.my.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView mRecycleCommon;

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
        mRecycleCommon = itemView.findViewById(R.id.recycle_common);
    }
}
