/*
 * Renders the active search filters as text items in a Flexbox-managed RecyclerView. Each
 * SearchAgeBean becomes one text: start and end time items format their numeric title through
 * DateUtils, and age items append their subtitle in parentheses. Items between the first and last
 * get "、" before a next item of the same type, or ";" before one of another type. A "排序:" item
 * begins a new flex line unless the item before it already ends with a newline or is itself "排序:",
 * and the first item and "排序:" items get a different colour from the rest.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.util.DateUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SearchScreenResultAdapter extends RecyclerView.Adapter<SearchScreenResultAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Replaced wholesale by setList; getItemCount also accepts null.
     */
    private List<SearchAgeBean> list;

    public SearchScreenResultAdapter(Context ctx, List<SearchAgeBean> mList) {
        mContext = ctx;
        this.list = mList;
    }

    /**
     * Swaps the list reference and redraws every row, since separators and wrapping depend on
     * neighbouring items.
     */
    public void setList(List<SearchAgeBean> mList) {
        list = mList;
        LogUtils.d("Adapter", "New list size: " + list.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_screen_result, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchAgeBean bean = list.get(position);
        StringBuilder desc = new StringBuilder();

        // 检查当前项是否是 "排序:"，且不是第一个项
        if ("排序:".equals(bean.getTitle()) && position != 0) {
            // 检查上一个项的内容，判断是否需要换行
            String previousTitle = list.get(position - 1).getTitle();
            boolean isPreviousTitleEndsWithNewLine = previousTitle.endsWith("\n");
            boolean isPreviousTitleAlsoSort = "排序:".equals(previousTitle);

            // 只有当前项为 "排序:" 且上一个项不以换行符结尾、不是 "排序:" 时 wrapBefore 才为 true
            boolean wrapBefore = !isPreviousTitleEndsWithNewLine && !isPreviousTitleAlsoSort;

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            // 确保 LayoutParams 是 FlexboxLayoutManager.LayoutParams 类型
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexboxParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
                flexboxParams.setWrapBefore(wrapBefore);

                // Setting the params again makes the view request a new layout so the changed
                // wrapBefore takes effect.
                holder.itemView.setLayoutParams(flexboxParams);
            }

        } else {
            // 重置 wrapBefore 为 false（其他情况）
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            // 确保 LayoutParams 是 FlexboxLayoutManager.LayoutParams 类型
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexboxParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
                // Needed because a recycled view may still carry wrapBefore true from a "排序:" item
                // it showed earlier.
                flexboxParams.setWrapBefore(false);

                // 应用新的 LayoutParams
                holder.itemView.setLayoutParams(flexboxParams);
            }
        }


        // 开始或结束时间列
        if (bean.getSub_title() != null) {
            // For start and end time items the title holds a number: it is parsed as a long and
            // formatted by DateUtils, so a non-numeric title throws NumberFormatException.
            if (bean.getSub_title().equals("开始时间") || bean.getSub_title().equals("结束时间")){
                desc.append(DateUtils.getTempStampToDate(Long.parseLong(bean.getTitle())));
            }else {
                desc.append(bean.getTitle());
            }
        }else {
            desc.append(bean.getTitle());
        }

        // Age items show their subtitle in full-width parentheses, so title "A" with subtitle "B"
        // becomes "A（B）".
        if ("age".equals(bean.getType()) && bean.getSub_title() != null) {
            desc.append("（").append(bean.getSub_title()).append("）");
        }
        // The first and last items never get a separator. For types x, y, y at positions 0 to 2:
        // position 0 gets none, position 1 gets "、" because the next item is also y, and position
        // 2 is last and gets none.
        if (position > 0 && position < list.size() - 1) {
            SearchAgeBean nextBean = list.get(position + 1);
            // 如果类型一致用顿号
            if (bean.getType().equals(nextBean.getType())) {
                desc.append("、");
            } else { // 如果类型不一致用分号
                // A "排序:" item never ends in a semicolon, even when the next item's type differs.
                if (!bean.getTitle().equals("排序:")) {
                    desc.append(";");
                }
            }
        }
        // 排序项和第一项显示蓝色
        if ("排序:".equals(bean.getTitle())) {
            holder.tvTitle.setTextColor(mContext.getColor(R.color.color_4B639F));
        } else if (position == 0) {
            holder.tvTitle.setTextColor(mContext.getColor(R.color.color_4B639F));
        } else {
            holder.tvTitle.setTextColor(mContext.getColor(R.color.color_666666));
        }

        holder.tvTitle.setText(desc.toString());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of touching it.
        return null == list || list.isEmpty() ? 0 : list.size();
    }

    /**
     * Holds the single title TextView each row shows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        private ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
        }
    }
}
