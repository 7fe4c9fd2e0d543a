/*
 * Shows one parent row's selectable data-source entries, each with a title, a head image and a
 * check mark. Tapping an entry flips the selected flag on the bean itself, redraws the check mark
 * and head image from the new flag, and then reports the item, the parent index and the child
 * position to the listener. The head image depends on both the selection and the system night mode
 * read by isDarkMode. The check-mark icon depends on whether the title is one of five fixed
 * titles.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ConfirmationSelectDataBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class ConfirmationSelectDataChildAdapter extends RecyclerView.Adapter<ConfirmationSelectDataChildAdapter.ViewHolder> {

    private Context context;
    private List<ConfirmationSelectDataBean.DataBean> list;
    private OnChildClickListener listener;
    /**
     * Index of the enclosing parent row; it is passed unchanged in every click callback so the
     * listener can tell which group the child belongs to.
     */
    private int parentPosition;

    public interface OnChildClickListener {
        void onChildClick(ConfirmationSelectDataBean.DataBean childItem, int parentPosition, int childPosition);
    }

    public ConfirmationSelectDataChildAdapter(Context context, List<ConfirmationSelectDataBean.DataBean> list, int parentPosition, OnChildClickListener listener) {
        this.context = context;
        this.list = list;
        this.parentPosition = parentPosition;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_confirmation_select_data_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is held by reference, so selection flags changed here are seen by whoever owns
        // the list.
        ConfirmationSelectDataBean.DataBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());

        holder.relativeLayout.setBackground(
                ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(context, R.color.color_F5F7FB))
        );

        // Four image sources are in play: selected or not, night mode or not; for example a
        // selected item in night mode loads getHeadDark().
        if (isDarkMode(context)) {
            GlideUtils.loadImage(context, item.isSelected() ? item.getHeadDark() : item.getHeadNoSelectDark(), holder.ivHead);
        } else {
            GlideUtils.loadImage(context, item.isSelected() ? item.getHead() : item.getHeadNoSelect(), holder.ivHead);
        }

        // getTitle() must not be null here, since equals is called on it. Resource 0 clears the
        // image when unselected, so a recycled holder does not keep an old check mark.
        if (item.getTitle().equals("临床指南") || item.getTitle().equals("系统评价")
                || item.getTitle().equals("循证数据") || item.getTitle().equals("Meta分析")
                || item.getTitle().equals("个人知识库")) {
            holder.ivSelect.setImageResource(item.isSelected() ? R.mipmap.icon_select_foreign_true : 0);
        } else {
            holder.ivSelect.setImageResource(item.isSelected() ? R.mipmap.icon_select_true : 0);
        }


        // The lambda captures the item and position as they were at bind time, not the holder's
        // current position.
        holder.itemView.setOnClickListener(v -> {
            boolean currentSelected = item.isSelected();
            // The flag is flipped before the redraw and the callback, so both the icons and the
            // listener see the new state.
            item.setSelected(!currentSelected);

            if (item.getTitle().equals("临床指南") || item.getTitle().equals("系统评价")
                    || item.getTitle().equals("循证数据") || item.getTitle().equals("Meta分析")
                    || item.getTitle().equals("个人知识库")) {
                holder.ivSelect.setImageResource(item.isSelected() ? R.mipmap.icon_select_foreign_true : 0);
            } else {
                holder.ivSelect.setImageResource(item.isSelected() ? R.mipmap.icon_select_true : 0);
            }

            if (isDarkMode(context)) {
                GlideUtils.loadImage(context, item.isSelected() ? item.getHeadDark() : item.getHeadNoSelectDark(), holder.ivHead);
            } else {
                GlideUtils.loadImage(context, item.isSelected() ? item.getHead() : item.getHeadNoSelect(), holder.ivHead);
            }

            if (listener != null) {
                listener.onChildClick(item, parentPosition, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        ImageView ivHead;
        TextView tvTitle;
        ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    //判断是否是深色模式
    public static boolean isDarkMode(Context context) {
        // uiMode also carries the UI mode type bits, so it is masked first; only UI_MODE_NIGHT_YES
        // returns true, and NIGHT_NO or UNDEFINED return false.
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }
}
