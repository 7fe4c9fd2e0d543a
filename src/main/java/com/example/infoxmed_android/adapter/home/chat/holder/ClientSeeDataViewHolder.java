/*
 * Holds the name label of one item row, looked up once when the holder is created.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

public class ClientSeeDataViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvName;
    public ClientSeeDataViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
    }
}
