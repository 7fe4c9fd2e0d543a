/*
 * Binds popular-science article items into rows through BaseAdapter's bind hook. Each row shows
 * the title, subtitle, read count, creation date as yyyy-MM-dd and a rounded image. A tap sends
 * logged-out users to login. Logged-in users open the article details, the read count in the row
 * rises by one at once, and a tracking event is recorded. Two refresh methods set the ifCollect
 * flag to 1 or 0 for the item with a given id, then redraw.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PopularScienceArticleDetailsActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.college.KpArticleList;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;

import java.util.List;

public class ClassificationArticleAdapter extends BaseAdapter<KpArticleList.DataBean.ListBean> {

    public ClassificationArticleAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    //刷新点赞状态
    public void refreshGiveLikeState(int id) {
        List<KpArticleList.DataBean.ListBean> data = getDataList();
        // Every item with a matching id is updated, not just the first, and the list is redrawn
        // even when nothing matched.
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getId()) {
                data.get(i).setIfCollect(1);
            }
        }
        notifyDataSetChanged();
    }

    //刷新取消点赞状态
    public void refreshCancelGiveLikeState(int id) {
        List<KpArticleList.DataBean.ListBean> data = getDataList();
        // Same scan as refreshGiveLikeState, but it clears the flag to 0.
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getId()) {
                data.get(i).setIfCollect(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public List<KpArticleList.DataBean.ListBean> getDataList() {
        return super.getDataList();
    }

    @Override
    public void bind(BaseViewHolder viewHolder, final KpArticleList.DataBean.ListBean itemData, int position) {
        viewHolder.setText(R.id.tv_title, itemData.getTitle());
        viewHolder.setText(R.id.tv_sub_title, itemData.getSubtitle());
        viewHolder.setText(R.id.tv_amount_reading, "阅读量：" + itemData.getViewCount());
        // createdAt is treated as epoch milliseconds.
        viewHolder.setText(R.id.tv_time, TimeUtils.millis2String(itemData.getCreatedAt(), "yyyy-MM-dd"));
        ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_pic);
        GlideUtils.loadRoundCircleImage(getContext(), itemData.getPictures(), imageView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemUtil.isLogin()) {
                    IntentUtils.getIntents().Intent(getContext(), OneKeyLoginActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns a null details value into the text "null".
                    bundle.putString("url", itemData.getDetails() + "");
                    bundle.putString("id", itemData.getId() + "");
                    bundle.putString("title", itemData.getTitle());
                    bundle.putString("subTitle", itemData.getSubtitle());
                    IntentUtils.getIntents().Intent(getContext(), PopularScienceArticleDetailsActivity.class, bundle);

                    // Only the local item and the visible text change, for example from 阅读量：10 to
                    // 阅读量：11. No count is sent anywhere from this code.
                    itemData.setViewCount(itemData.getViewCount() + 1);
                    viewHolder.setText(R.id.tv_amount_reading, "阅读量：" + itemData.getViewCount());


                    // Records a user-action event tagged with the fixed code and the article id as
                    // a string.
                    DotUtile.addUserUA(getContext(), "AI$022$003", itemData.getId() + "");
                }
            }
        });
    }
}
