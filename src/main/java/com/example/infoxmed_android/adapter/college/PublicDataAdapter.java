/*
 * Shows public data entries (thumbnail, title, author) through the project's BaseAdapter, using
 * its inherited mDataList, and adds a multi-select mode. setSelectVisibility copies a mode flag
 * into the adapter and every item, and setItemAllSelect sets every item's selected flag. Tapping
 * the selection icon flips one item, checks whether all items are now selected, passes that to the
 * listener and redraws.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.PublicDataBean;
import com.example.infoxmed_android.util.GlideUtils;

public class PublicDataAdapter extends BaseAdapter<PublicDataBean.DataBean> {
    private boolean isSelectVisibility = false;
    /**
     * Overwritten on every bind, so it holds the most recently bound item rather than any fixed
     * row.
     */
    private PublicDataBean.DataBean itemData;
    private Context mContext;

    /**
     * itemLayoutRes and mType go straight to BaseAdapter. The context is also kept here for the
     * Glide call in bind.
     */
    public PublicDataAdapter(Context context,int itemLayoutRes, Object mType) {
        super(context,itemLayoutRes, mType);
        mContext = context;
    }

    public boolean isSelectVisibility() {
        return isSelectVisibility;
    }

    /**
     * Stores the flag even for a null or empty list. Items and the redraw are updated only when
     * items exist.
     */
    public void setSelectVisibility(boolean isSelectVisibility) {
        this.isSelectVisibility = isSelectVisibility;
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelectVisibility(isSelectVisibility);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects or clears every item and redraws without calling the listener. It does nothing on a
     * null or empty list.
     */
    public void setItemAllSelect(boolean allSelect) {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(allSelect);
        }
        notifyDataSetChanged();
    }


    @Override
    public void bind(BaseViewHolder viewHolder, PublicDataBean.DataBean item, int position) {
        this.itemData = item;
        GlideUtils.loadRoundCircleImage(mContext ,item.getFilePic(), (android.widget.ImageView) viewHolder.getView(R.id.iv_id));
        viewHolder.setText(R.id.tv_name, item.getTitle());
        viewHolder.setText(R.id.tv_author, item.getAuthor());
        // Sets visibility from the item's own flag. The adapter-wide check at the end of bind
        // replaces this value.
        viewHolder.setInVisibility(R.id.iv_selected, mDataList.get(position).isSelectVisibility());

        ((ImageView) viewHolder.getView(R.id.iv_selected)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Uses the position captured at bind time and reads the item's flag when the click
                // happens.
                boolean isSelected = mDataList.get(position).isSelected();

                // 取反选中状态
                mDataList.get(position).setSelected(!isSelected);

                // 更新全选状态
                boolean isAllSelected = true;
                // Stops at the first unselected item. A list where every item is selected gives
                // true.
                for (PublicDataBean.DataBean dataBean : mDataList) {
                    if (!dataBean.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isAllSelected);
                }

                // 刷新列表
                notifyDataSetChanged();
            }
        });

        // Set on every bind so a recycled holder does not keep the previous row's icon.
        if (mDataList.get(position).isSelected()) {
            viewHolder.setImageResource(R.id.iv_selected, R.mipmap.icon_repository_file_selected);
        } else {
            viewHolder.setImageResource(R.id.iv_selected, R.mipmap.icon_repository_file_select);
        }

        // Runs after the per-item visibility call above, so the adapter-wide flag decides whether
        // the icon finally shows.
        if (isSelectVisibility) {
            viewHolder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else {
            viewHolder.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
        }
    }
    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAllSelected);
    }

    /**
     * Adds no methods of its own and only extends LiteratureCollectionAdapter's listener
     * interface.
     */
    public interface OnChangeSelectListener extends LiteratureCollectionAdapter.OnItemClickListener {
    }

    /**
     * Called from the icon click with the all-selected result, only when it is non-null.
     */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
