/*
 * Lists ContactsBean names in item_views_text rows through RowAdapter and also acts as the
 * StickyHeaderAdapter for the sticky header decoration. Rows with the same category value share a
 * header, so the list must already be grouped by category for each header to appear once. A tap
 * opens GuiDeJiGouActivity with the row's name and id.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.guide.GuiDeJiGouActivity;
import com.example.infoxmed_android.adapter.RowAdapter;
import com.example.infoxmed_android.bean.ContactsBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

/**
 * Guideline makers (associations) in letter order, with a sticky letter header per group. A tap
 * opens the maker's guidelines.
 */
public class GuideJiGouAdapter extends RowAdapter<ContactsBean> implements StickyHeaderAdapter<GuideJiGouAdapter.HeaderHolder> {

    public GuideJiGouAdapter(Context context, List<ContactsBean> list) {
        super(context, list, R.layout.item_views_text);
    }

    @Override
    protected void bind(ViewHolder holder, ContactsBean bean, int position) {
        holder.tv_title.setText(bean.name);
    }

    @Override
    protected void onRowClick(ContactsBean bean, int position) {
        // The activity receives the name under title and the id under framerId.
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.name);
        bundle.putInt("framerId", bean.id);
        IntentUtils.getIntents().Intent(context, GuiDeJiGouActivity.class, bundle);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the category value itself, so consecutive rows with equal values are
        // grouped under one header.
        return list.get(position).category;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView textView = new TextView(context);
        // RecyclerView.LayoutParams with match-parent width lets the header span the full list
        // width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(context.getColor(R.color.color_F5F7FB));
        textView.setTextColor(context.getColor(R.color.color_515767));
        // 16dp converted to pixels. For example, at density 3 the padding is 48px horizontally and
        // 12px vertically.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        textView.setPadding(padding, padding / 4, padding, padding / 4);
        return new HeaderHolder(textView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Shows the same category value that getHeaderId groups by, so the header text and the
        // grouping stay in step.
        viewholder.tv_letter.setText(String.valueOf(list.get(position).category));
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateHeaderViewHolder builds the header as a bare
            // TextView.
            tv_letter = (TextView) itemView;
        }
    }
}
