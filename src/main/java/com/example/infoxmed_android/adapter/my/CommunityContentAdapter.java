/*
 * Feeds a RecyclerView from a list of CommunityContentBean.DataBean. The list comes from the
 * constructor or setDataBeans, and getItemCount reports its size. onCreateViewHolder inflates
 * item_community_content and hands it to ViewHolder, which looks up each child view once and keeps
 * the references with the row. A listener of the nested onListener type can be stored through
 * setListener.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.my.CommunityContentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @annotation：我的-文章适配器
 */
public class CommunityContentAdapter extends RecyclerView.Adapter<CommunityContentAdapter.ViewHolder> {
    private Context context;
    private List<CommunityContentBean.DataBean> dataBeans;
    private onListener listener;

    public CommunityContentAdapter(Context context, List<CommunityContentBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * Replaces the list reference instead of copying into it. notifyDataSetChanged then makes the
     * RecyclerView query getItemCount again and rebind every visible row. Passing null is allowed
     * and shows zero rows.
     */
    public void setDataBeans(List<CommunityContentBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params. Attaching the row is left to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives. For
        // example, null or an empty list both yield 0, and a list of 3 yields 3.
        if (dataBeans != null && !dataBeans.isEmpty()) {
            return dataBeans.size();
        }
        return 0;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear_head;
        ImageView image;
        TextView tv_time;
        CircleImageView iv_head;
        TextView tv_name;
        TextView tv_type, tv_title, tv_sub_title;

        LinearLayout mLinGiveLike;//点赞linearLayout
        ImageView mIvGiveLike;//点赞按钮
        TextView mTvGiveLike;//点赞次数

        LinearLayout mLinCollection;//分享linearLayout
        ImageView mIvCollection;//分享按钮
        TextView mTvCollectionNumber;//分享次数

        /**
         * Runs once per inflated row. The lookups are cached in fields so a recycled row needs no
         * further tree searches. iv_head and tv_name rely on the generic findViewById return type
         * instead of a cast.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化布局中控件     这个itemView就是该viewHolder对应的item布局View
            linear_head = (LinearLayout) itemView.findViewById(R.id.linear_head);
            image = (ImageView) itemView.findViewById(R.id.image);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            mLinGiveLike = (LinearLayout) itemView.findViewById(R.id.lin_give_like);
            mIvGiveLike = (ImageView) itemView.findViewById(R.id.iv_give_like);
            mTvGiveLike = (TextView) itemView.findViewById(R.id.tv_give_like);

            mLinCollection = (LinearLayout) itemView.findViewById(R.id.lin_collection);
            mIvCollection = (ImageView) itemView.findViewById(R.id.iv_collection);
            mTvCollectionNumber = (TextView) itemView.findViewById(R.id.tv_collection_number);

        }
    }

    /**
     * Callback type held through setListener. Its single method takes no arguments.
     */
    public interface onListener {
        void OnListener();
    }
}
