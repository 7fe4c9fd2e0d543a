/*
 * Binds comment entries into item_literature_comment rows with BaseQuickAdapter, filling the
 * author name, title, review time, expandable content and a round avatar loaded through
 * GlideUtils.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllCommentAdapter extends BaseQuickAdapter<CommentBean.ListBean, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(final QuickViewHolder quickViewHolder, final int i, final CommentBean.ListBean bean) {

        quickViewHolder.setText(R.id.tvName,bean.getTrueName());
        quickViewHolder.setText(R.id.tvTitle,bean.getTitle());
        // The review time is a string holding a number, which is parsed with Long.parseLong before
        // formatting. An empty value sets blank text so a recycled row is cleared, while
        // non-numeric text would throw NumberFormatException.
        if (!StringUtils.isEmpty(bean.getReviewTime())){
            quickViewHolder.setText(R.id.tvTime, DateUtils.formatCommunityTime(Long.parseLong(bean.getReviewTime()))+" 发布");
        } else {
            quickViewHolder.setText(R.id.tvTime, "");
        }
        final CircleImageView circleImageView = quickViewHolder.getView(R.id.ivAvatar);
        ExpandTextView expandTextView = quickViewHolder.getView(R.id.tvContent);
        expandTextView.setText(bean.getUserReview());
        GlideUtils.loadHeadImage(getContext(), bean.getHeader(), circleImageView);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(final Context context, final ViewGroup viewGroup, final int viewType) {
        // Each row holder is built from the comment layout, and views are then fetched by id at
        // bind time.
        return new QuickViewHolder(R.layout.item_literature_comment, viewGroup);
    }
}
