// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry here serves: makes a cell's holder from the cell layout it names.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
