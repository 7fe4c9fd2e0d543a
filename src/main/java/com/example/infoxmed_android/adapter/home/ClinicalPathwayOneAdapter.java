/*
 * Shows a list of strings as tabs, at most one of which is highlighted. selectedPosition starts at
 * 0, so the first row is highlighted before any call. setSelectedPosition redraws only the old and
 * new rows. onBindViewHolder styles each row from its position.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class ClinicalPathwayOneAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_gui_declinical_one, parent);
    }

    /**
     * The index of the highlighted row.
     */
    private int selectedPosition = 0;

    /**
     * Repeating the current position does nothing. Otherwise only two rows rebind; for example,
     * moving from 0 to 3 refreshes rows 0 and 3.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) return;
        int oldPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, String s) {
        holder.setText(R.id.tv_title, s);
        TextView textView = (TextView) holder.findView(R.id.tv_title);
        RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.relative);
        // Both branches set the indicator, bold text, colour and background, because a recycled
        // row must lose its earlier highlighted style.
        if (selectedPosition == position) {
            holder.setVisible(R.id.view, true);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_286BE7));
            relativeLayout.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F5F7FB)));
        } else {
            holder.setVisible(R.id.view, false);
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_515767));
            relativeLayout.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FFFFFF)));
        }
    }
}
