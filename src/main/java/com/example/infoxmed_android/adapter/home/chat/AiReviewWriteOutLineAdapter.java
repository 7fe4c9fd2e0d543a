/*
 * Shows a review outline as a RecyclerView list of items tagged TITLE, CHAPTER or SECTION.
 * getItemViewType maps the tag to 0, 1 or 2, onCreateViewHolder picks the chapter or section
 * layout, and onBindViewHolder writes each item's id and title into the holder's two text views.
 * setUpdateData swaps in a new list and redraws every row.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;

import java.util.List;

public class AiReviewWriteOutLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list is held by reference, not copied, so the caller's list is what gets read on each
     * bind.
     */
    private List<AiReviewWriteOutLineItem> items;

    public AiReviewWriteOutLineAdapter(List<AiReviewWriteOutLineItem> itemList) {
        this.items = itemList;
    }

    /**
     * pos goes straight to list.get, so it must be within 0 to getItemCount() minus 1.
     */
    public AiReviewWriteOutLineItem getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).type) {
            case TITLE:
                return 0;
            case CHAPTER:
                return 1;
            case SECTION:
                return 2;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 1 gets the chapter layout; types 0 (TITLE) and 2 (SECTION) both use the
        // section layout.
        if (viewType == 1) {
            return new ChapterHolder(inflater.inflate(R.layout.item_review_write_chapter, parent, false));
        } else {
            return new SectionHolder(inflater.inflate(R.layout.item_review_write_section, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiReviewWriteOutLineItem item = this.items.get(position);
        // Both holders show the same two fields, and only their layouts differ.
        if (holder instanceof ChapterHolder) {
            ((ChapterHolder) holder).tvIndex.setText(item.id);
            ((ChapterHolder) holder).textView.setText(item.title);
        }
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).textView.setText(item.title);
            ((SectionHolder) holder).tvIndex.setText(item.id);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public void setUpdateData(List<AiReviewWriteOutLineItem> updatedList) {
        // Replacing the reference and calling notifyDataSetChanged rebinds all rows at once, with
        // no animation for each item.
        this.items = updatedList;
        notifyDataSetChanged();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tvIndex;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ChapterHolder extends RecyclerView.ViewHolder {

        TextView textView;
        TextView tvIndex;

        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }
}
