/*
 * Lists collected articles with the same row content as the article list, plus a selection mode
 * for batch actions. An adapter-level flag controls whether checkboxes are shown and whether a row
 * tap opens details. Per-item flags hold each article's selected state. Tapping a checkbox flips
 * its item and reports to the listener whether all items are selected. Cancelling a like removes
 * the matching articles from the list instead of clearing a flag.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PopularScienceArticleDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.college.KpArticleCollectionList;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class ClassificationArticleCollectionAdapter extends BaseAdapter<KpArticleCollectionList.DataBean> {
    public ClassificationArticleCollectionAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public List<KpArticleCollectionList.DataBean> getDataList() {
        return super.getDataList();
    }
    /**
     * Set by setSelectVisibility even when the list is empty, though a redraw happens only when
     * there are items.
     */
    private Boolean isSelectVisibility =false;
    public void setSelectVisibility(boolean selectVisibility) {
        isSelectVisibility = selectVisibility;
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setSelectVisibility(selectVisibility);
            }
            notifyDataSetChanged();
        }
    }
     /**
      * Bulk select or deselect. No onSelectAllChanged call is made, so the caller tracks the
      * result itself.
      */
     public void setItemAllSelect( boolean isAllSelected) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void bind(BaseViewHolder viewHolder, KpArticleCollectionList.DataBean itemData, int position) {
        viewHolder.setText(R.id.tv_title, itemData.getTitle());
        viewHolder.setText(R.id.tv_sub_title, itemData.getSubtitle());
        viewHolder.setText(R.id.tv_amount_reading, "阅读量：" + itemData.getViewCount());
        viewHolder.setText(R.id.tv_time, TimeUtils.millis2String(itemData.getCreatedAt(), "yyyy-MM-dd"));
        ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_pic);
        GlideUtils.loadRoundCircleImage(getContext(), itemData.getImgUrl(), imageView);
        viewHolder.setInVisibility(R.id.iv_selected, isSelectVisibility);
        ImageView ivSelected = (ImageView) viewHolder.getView(R.id.iv_selected);
        ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this item, then stops the scan at the first unselected item. For example,
                // with items A and B where A is selected, tapping B reports true. The whole list
                // is redrawn so every checkbox icon matches its flag.
                boolean selected = mDataList.get(position).isSelected();
                mDataList.get(position).setSelected(!selected);
                boolean isAllSelected = true;
                for (KpArticleCollectionList.DataBean fileEntity : mDataList) {
                    if (!fileEntity.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isAllSelected);
                }
                notifyDataSetChanged();
            }
        });
        // The icon is chosen from the item flag on each bind, which keeps recycled holders
        // correct.
        if (mDataList.get(position).isSelected()) {
            viewHolder.setImageResource(R.id.iv_selected, R.mipmap.icon_repository_file_selected);
        } else {
            viewHolder.setImageResource(R.id.iv_selected, R.mipmap.icon_repository_file_select);
        }

        // Unlike ClassificationArticleAdapter there is no login check before opening details. In
        // select mode the listener is cleared, because recycled holders could still carry one from
        // an earlier bind.
        if(!isSelectVisibility){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The extras use the same keys and String values as
                    // ClassificationArticleAdapter, so the same details screen can read both.
                    bundle.putString("url", itemData.getDetails() + "");
                    bundle.putString("id", itemData.getId() + "");
                    bundle.putString("title", itemData.getTitle());
                    bundle.putString("subTitle", itemData.getSubtitle());
                    IntentUtils.getIntents().Intent(getContext(), PopularScienceArticleDetailsActivity.class, bundle);

                    // Only the local item and the visible read count rise by one.
                    itemData.setViewCount(itemData.getViewCount() + 1);
                    viewHolder.setText(R.id.tv_amount_reading, "阅读量：" + itemData.getViewCount());
                    DotUtile.addUserUA(getContext(), "AI$022$003",itemData.getId()+"");
                }
            });
        }else{
            viewHolder.itemView.setOnClickListener(null);
        }

    }

    //刷新取消点赞状态
    public void refreshCancelGiveLikeState(int id) {
        List<KpArticleCollectionList.DataBean> data = getDataList();
        // Walking backwards means removing index i does not shift the items not yet visited. For
        // example, ids [5,7,5] with id 5: i=2 removes to give [5,7], i=1 keeps 7, i=0 removes to
        // give [7].
        for (int i = data.size() - 1; i >= 0; i--) {
            if (id == data.get(i).getId()) {
                data.remove(i);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Takes LiteratureCollectionAdapter's listener type, which is the type stored in the field
     * below.
     */
    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAllSelected);
    }
}
