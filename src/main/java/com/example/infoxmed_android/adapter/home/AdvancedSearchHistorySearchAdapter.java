/*
 * Lists past advanced-search queries, each as a rounded chip whose boolean operators are coloured
 * orange. The list is shown either in full or cut to its first three entries, chosen once by the
 * isShowAll flag given to the constructor. Tapping a chip opens AdvancedSearchActivity with the
 * query and its type, so the search can be run again.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AdvancedSearchActivity;
import com.example.infoxmed_android.bean.home.SearchPubMedHistoryBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class AdvancedSearchHistorySearchAdapter extends RecyclerView.Adapter<AdvancedSearchHistorySearchAdapter.ViewHolder> {
    private Context context;
    private List<SearchPubMedHistoryBean.DataData> data1;
    /**
     * Fixed at construction and never changed inside the class, so switching between collapsed and
     * expanded needs a new adapter.
     */
    private boolean isShowAll; // 是否展开显示全部

    public AdvancedSearchHistorySearchAdapter(Context context, List<SearchPubMedHistoryBean.DataData> data1,boolean isShowAll) {
        this.context = context;
        this.data1 = data1;
        this.isShowAll = isShowAll;
    }

    /**
     * Empties the caller's own list in place, so data1 must not be null here.
     */
    public void clearAll() {
        data1.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {

        holder.mTvTitle.setText(data1.get(position).getQuery());

        holder.mTvTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                context.getColor(R.color.color_F5F7FB)));
        // The text is read back from the view so the spans cover exactly what was displayed.
        String originalText = holder.mTvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(originalText);
        String[] keywords = {"AND", "OR", "NOT"};
        for (String keyword : keywords) {
            // Matching is case-sensitive and by substring. In "a AND b OR c", AND covers indices 2
            // to 5 and OR covers 8 to 10 (end exclusive). Each search resumes after the previous
            // hit so every occurrence is coloured.
            int startIndex = originalText.indexOf(keyword);
            while (startIndex >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = originalText.indexOf(keyword, startIndex + keyword.length());
            }
        }
        holder.mTvTitle.setText(spannableString);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The extras are keyed "condition" and "type" and are read from data1 when the tap
                // happens.
                bundle.putString("condition",data1.get(position).getQuery());
                bundle.putString("type",data1.get(position).getType());
                IntentUtils.getIntents().Intent(context,AdvancedSearchActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data1 == null || data1.isEmpty()) {
            return 0;
        }

        if (isShowAll) {
            return data1.size(); // 展开状态显示所有数据
        } else {
            // For example, with five history entries the collapsed list shows three rows, and with
            // two it shows both.
            return Math.min(data1.size(), 3); // 折叠状态只显示前3条
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
