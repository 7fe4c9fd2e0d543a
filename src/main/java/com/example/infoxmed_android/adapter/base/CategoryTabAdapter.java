/*
 * Shows a row of text tabs from a list of strings and keeps one of them highlighted by position.
 * The selection index is the only state besides the list. Each bind colours its row by comparing
 * its position with that index. A tap moves the index, redraws all rows and reports both the label
 * and the position to the listener. Taps do nothing until a listener has been set.
 */
package com.example.infoxmed_android.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CategoryTabAdapter extends RecyclerView.Adapter<CategoryTabAdapter.ViewHolder> {
    private static final Logger log = LogManager.getLogger(CategoryTabAdapter.class);
    private Context mContext;
    private List<String> mList;
    private onListener listener;
    /**
     * Starts at 0, so the first tab is highlighted before any tap. The value is never checked
     * against the list size, so an index outside the list highlights no tab.
     */
    private int mSelectionIndex = 0;

    public CategoryTabAdapter(Context c, List<String> list) {
        mContext = c;
        this.mList = list;
    }

    /**
     * Uses the list as given and adds no leading entry, unlike setmList.
     */
    public void setList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Inserts "全部" into the caller's own list, so every original label moves one position later.
     * Calling this twice with the same list adds the entry twice.
     */
    public void setmList(List<String> list) {
        mList = list;
        list.add(0, "全部");
        notifyDataSetChanged();
    }

    /**
     * A full redraw is needed so the old tab loses its highlight as well as the new one gaining
     * it.
     */
    public void setIndex(int index) {
        mSelectionIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_classification, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTitle.setText(mList.get(position));
        // Both branches use the same 8dp corner radius, converted to pixels, and differ only in
        // text and fill colour.
        if (position == mSelectionIndex) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_0552D5));
            holder.mTvTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(mContext, R.color.color_1E0552D5)));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_515767));
            holder.mTvTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(mContext, R.color.color_ECEDF0)));
        }
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setIndex is inside this null check, so without a listener a tap does not move
                // the highlight either.
                if (listener != null) {
                    setIndex(position);
                    listener.OnListener(mList.get(position));
                    listener.OnClickPositionListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the callback it needs.
     */
    public interface onListener {
        default void OnListener(String departmentName) {
        }

        default void OnClickPositionListener(int position) {
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
