// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry here serves: a cell was tapped; position indexes the data list.
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
