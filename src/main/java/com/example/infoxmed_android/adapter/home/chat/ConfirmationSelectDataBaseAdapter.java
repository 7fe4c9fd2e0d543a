/*
 * Shows confirmation data as groups. Each group is a name above a nested two-column grid of its
 * items. A click in a group's grid comes back from the child adapter with that group's position
 * and is forwarded to the callback given at construction.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ConfirmationSelectDataBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

/**
 * 二次确认数据分组列表adapter
 */
public class ConfirmationSelectDataBaseAdapter extends RecyclerView.Adapter<ConfirmationSelectDataBaseAdapter.ViewHolder> {
    private List<ConfirmationSelectDataBean> groupList;
    private Context context;
    /**
     * May be null; child clicks are then dropped.
     */
    private OnChildItemClickCallback callback;

    public interface OnChildItemClickCallback {
        void onItemClicked(ConfirmationSelectDataBean.DataBean item, int groupPos, int childPos);
    }

    public ConfirmationSelectDataBaseAdapter(Context context, List<ConfirmationSelectDataBean> groupList,
                                             OnChildItemClickCallback callback) {
        this.context = context;
        this.groupList = groupList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_confirmation_select_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new child adapter and a new layout manager are created on every bind, so a recycled
        // holder never keeps another group's items. The child reports this bind-time position as
        // groupPos.
        ConfirmationSelectDataBean group = groupList.get(position);
        holder.tvGroupName.setText(group.getName());
        //分组内的子列表
        ConfirmationSelectDataChildAdapter childAdapter = new ConfirmationSelectDataChildAdapter(context, group.getSelectDataBeans(),
                position, (item, groupPos, childPos) -> {
            if (callback != null) {
                callback.onItemClicked(item, groupPos, childPos);
            }
        });
        holder.rvChild.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        // The spacing decoration is added only when none is present. Holders are recycled, and
        // each extra decoration would add another 10dp of spacing between the children.
        if (holder.rvChild.getItemDecorationCount() == 0) {
            holder.rvChild.addItemDecoration(new ItemDecorationPowerful(2, holder.itemView.getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10)));
        }
        holder.rvChild.setAdapter(childAdapter);
    }

    @Override
    public int getItemCount() {
        // groupList must not be null; it is used here without a check.
        return groupList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        RecyclerView rvChild;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            rvChild = itemView.findViewById(R.id.rvChild);
        }
    }
}
