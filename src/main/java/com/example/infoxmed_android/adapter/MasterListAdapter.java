/*
 * Fills each expert row with a name, department, introduction text and an avatar loaded from the
 * item's header URL; row layout and click handling are passed through to BaseAdapter.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.MasterListBean;

public class MasterListAdapter extends BaseAdapter<MasterListBean.DataBean> {
    /**
     * @param context        上下文
     * @param itemLayoutRes  item布局id
     */
    public MasterListAdapter(Context context, int itemLayoutRes, Object mOnItemClickListener) {
        // The click listener is an untyped Object handed to BaseAdapter unchanged.
        super(context,  itemLayoutRes, mOnItemClickListener);
    }

    @Override
    public void bind(BaseViewHolder holder, MasterListBean.DataBean data1, int layoutPosition) {
        holder.setText(R.id.tv_title,data1.getName());
        holder.setText(R.id.tv_sb_title,data1.getDepartment());
        holder.setText(R.id.tv_doc,data1.getIntroduce());
        // header holds the image URL given to the holder's image loader.
        holder.setImageUrl(R.id.iv_pic,data1.getHeader());
    }
}
