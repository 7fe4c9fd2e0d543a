// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry here serves: the view holder of one menu cell. The layout calls onBind for each cell it shows.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(Context context, List<T> list, T data, int position);
}
