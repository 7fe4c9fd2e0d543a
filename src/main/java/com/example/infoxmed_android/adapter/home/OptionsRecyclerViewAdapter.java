/*
 * Shows one question's options as bordered text chips and stores the choice in each bean's
 * selection field, where 1 means selected. A tap rewrites selection on the shared list and redraws
 * all rows, so whoever passed the list in reads the result from the same beans. In both modes at
 * most one option ends up selected; requiredFields decides whether the choice can be cleared.
 */
package com.example.infoxmed_android.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ReviewWritingParameterBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class OptionsRecyclerViewAdapter extends RecyclerView.Adapter<OptionsRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private int requiredFields;//是否是必填项  0 不是 1 是
    private List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans;


    public OptionsRecyclerViewAdapter(Context context, int requiredFields, List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans) {
        this.context = context;
        this.requiredFields = requiredFields;
        this.reviewWritingParameterLevelTwoSelectionBeans = reviewWritingParameterLevelTwoSelectionBeans;
    }

    @NonNull

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_options_recycler_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only selection 1 gets color_4B639F text and border. Any other value gets color_333333
        // text and a color_979797 border.
        int selection = reviewWritingParameterLevelTwoSelectionBeans.get(position).getSelection();


        holder.textView.setText(reviewWritingParameterLevelTwoSelectionBeans.get(position).getSelectionTitle());

        if (selection == 1) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_4B639F));
            holder.textView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                    ContextCompat.getColor(context, R.color.color_FFFFFF), ContextCompat.getColor(context, R.color.color_4B639F), ConvertUtils.dp2px(1)));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.textView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                    ContextCompat.getColor(context, R.color.color_FFFFFF), ContextCompat.getColor(context, R.color.color_979797), ConvertUtils.dp2px(1)));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In required mode, every option is cleared and the tapped one is set. A choice
                // can therefore move but never be removed, and tapping the selected option keeps
                // it selected.
                if (requiredFields == 1) {
                    for (int i = 0; i < reviewWritingParameterLevelTwoSelectionBeans.size(); i++) {
                        reviewWritingParameterLevelTwoSelectionBeans.get(i).setSelection(0);
                    }
                    reviewWritingParameterLevelTwoSelectionBeans.get(position).setSelection(1);
                    // A full redraw is needed because the previously selected row changes too.
                    notifyDataSetChanged();
                } else {
                    // Optional mode toggles the choice. Tapping the selected option clears it and
                    // leaves nothing selected, while tapping another option clears all and selects
                    // just that one. For example, with A selected and B not, tapping A gives none
                    // and tapping B gives B only.
                    if (reviewWritingParameterLevelTwoSelectionBeans.get(position).getSelection() == 1) {
                        reviewWritingParameterLevelTwoSelectionBeans.get(position).setSelection(0);
                    } else {
                        for (int i = 0; i < reviewWritingParameterLevelTwoSelectionBeans.size(); i++) {
                            reviewWritingParameterLevelTwoSelectionBeans.get(i).setSelection(0);
                        }
                        reviewWritingParameterLevelTwoSelectionBeans.get(position).setSelection(1);
                    }
                    notifyDataSetChanged();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return reviewWritingParameterLevelTwoSelectionBeans != null && !reviewWritingParameterLevelTwoSelectionBeans.isEmpty() ? reviewWritingParameterLevelTwoSelectionBeans.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
