/*
 * Shows entries in a popup list with title, introduction and edit time, plus delete and edit
 * buttons whose rounded backgrounds are built in code. Row taps, delete taps and edit taps all
 * send the bound item to one onListener set through setListener. The adapter never removes or
 * changes items itself, so a delete or edit shows up only after the caller passes new data through
 * setList or addList.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.college.ShareListCgxBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class UserPostBoxPopupAdapter extends RecyclerView.Adapter<UserPostBoxPopupAdapter.ViewHolder> {

    private Context context;
    private List<ShareListCgxBean.DataBean.ListBean> list;

    public UserPostBoxPopupAdapter(Context context, List<ShareListCgxBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's reference and redraws. addList later appends into this same object.
     */
    public void setList(List<ShareListCgxBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Appends in place to the current list. It needs a non-null, mutable list from the constructor
     * or setList.
     */
    public void addList(List<ShareListCgxBean.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_post_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The card background is rebuilt on each bind by ShapeUtils.createRoundRect. dp values go
        // through ConvertUtils.dp2px so radius and border scale with screen density.
        holder.linear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(context, R.color.color_FFFFFF), ContextCompat.getColor(context, R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        holder.mTvTitle.setText(list.get(position).getTitle());

        holder.mTvSubTitle.setText(list.get(position).getIntroduction());
        // The text is "编辑于" followed by the modified time formatted by DateUtils.formatTimestamp.
        holder.mTvTime.setText("编辑于" + DateUtils.formatTimestamp(list.get(position).getModifiedTime()));
        // Both buttons use a 13dp corner radius with different tint colors, built fresh on each
        // bind.
        holder.mTvDelete.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(13), ContextCompat.getColor(context, R.color.color_33F57058)));
        holder.mTvEditing.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(13), ContextCompat.getColor(context, R.color.color_332855C3)));

        // Each of the three handlers reads the item at the bind-time position when clicked. A
        // click is ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(list.get(position));
                }
            }
        });

        // Only reports the item. Removing it from the list is left to the listener.
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnDeleteListener(list.get(position));
                }
            }
        });

        // Only reports the item to the listener for editing.
        holder.mTvEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnEditListener(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding never reads a null list.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView mTvTitle, mTvSubTitle, mTvTime, mTvDelete, mTvEditing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvDelete = itemView.findViewById(R.id.tv_delete);
            mTvEditing = itemView.findViewById(R.id.tv_editing);
        }
    }

    /**
     * The only receiver for all three click kinds, replaced by each call to setListener.
     */
    private onListener listener;

    public void setListener(onListener onListener) {
        this.listener = onListener;
    }


    /**
     * OnListener is called on a row tap, OnDeleteListener on the delete button and OnEditListener
     * on the edit button. Each receives the bound item.
     */
    public interface onListener{
        void OnDeleteListener(ShareListCgxBean.DataBean.ListBean bean);

        void OnListener(ShareListCgxBean.DataBean.ListBean bean);

        void OnEditListener(ShareListCgxBean.DataBean.ListBean bean);
    }
}
