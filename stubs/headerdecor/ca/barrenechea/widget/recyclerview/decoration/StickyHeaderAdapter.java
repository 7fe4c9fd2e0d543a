// Stand-in for header-decor (ca.barrenechea.widget.recyclerview.decoration), which no registry
// here serves: what an adapter gives StickyHeaderDecoration. Items with the same header id share
// one header; a negative id means no header.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
