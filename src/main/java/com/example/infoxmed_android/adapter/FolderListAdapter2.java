/*
 * Shows a list of folders, each row with its name, document count and a relative modified time,
 * and offers delete and rename through a popup menu on long press. onCreateViewHolder builds that
 * popup and stores it in the shared popupView field, replacing it on every call. The long-press
 * handler in onBindViewHolder records the pressed row in item and shows the popup. The popup's
 * buttons then pass item to the listener, and removeData deletes the entry at item, so a long
 * press must come before either of them. A plain tap reports the row position and folder name
 * instead.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.FolderListBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.ScreenUtils;

import java.util.List;

public class FolderListAdapter2 extends RecyclerView.Adapter<FolderListAdapter2.ViewHolder> {

    private Context context;
    private List<FolderListBean.DataBean> data1;
    private onListener listener;
    private boolean isOnLongClick;
    /**
     * Position of the row last long-pressed, and 0 until then. The popup buttons and removeData
     * read it.
     */
    private int item;
    private PopupWindow popupView;

    public FolderListAdapter2(Context context, List<FolderListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }
    public FolderListAdapter2(Context context, List<FolderListBean.DataBean> data1,boolean isOnLongClick) {
        this.context = context;
        this.data1 = data1;
        this.isOnLongClick = isOnLongClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folderlist2, parent, false);

        View popview= LayoutInflater.from(context).inflate(R.layout.layout_popwindow_folfder,parent,false);
        // The popup is 80dp wide, as tall as its content, and focusable, so it takes input while
        // it is shown.
        popupView = new PopupWindow(popview, ConvertUtils.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupView.setTouchable(true);
        popupView.setOutsideTouchable(true);
        // An empty bitmap background is set so that, together with setOutsideTouchable, a touch
        // outside the popup dismisses it.
        popupView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popview.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed only when a listener is registered, so without one the
                // buttons leave it open.
                if (listener != null){
                    listener.OnDelListener(item);
                    popupView.dismiss();
                }
            }
        });
        popview.findViewById(R.id.rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnrenameListener(item);
                    popupView.dismiss();
                }
            }
        });
        return new ViewHolder(view);
    }

    /**
     * Removes the entry at the last long-pressed position, and List.remove throws if item is no
     * longer in range. notifyDataSetChanged follows so that every row is bound again and its click
     * handlers capture the shifted positions.
     */
    public void removeData() {
        data1.remove(item);
        notifyItemRemoved(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        holder.tvName.setText(data1.get(pos).getFolderName());
        // Shows the count as "共N篇文档", meaning N documents in total.
        holder.tvNum.setText("共"+data1.get(pos).getTotalCount()+"篇文档");
        // The time text is cleared when no modified time exists.
        if (data1.get(pos).getModifiedTime() != null) {
            // The leading " | " separates the time from the document count shown before it.
            holder.tvTime.setText(" | "+DateUtils.getExistingPoints(data1.get(pos).getModifiedTime()));
        } else {
            holder.tvTime.setText("");
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int height = v.getHeight();
                // Records this row for the popup buttons and removeData. pos is the position
                // captured when this row was bound.
                item = pos;
                int[] location = new int[2];
                v.getLocationInWindow(location);

                Log.d("TAG", "点击的item的高度:"+ v.getHeight()+"x值:"+location[0]+"y值"+location[1]);
                // 靠近屏幕底部时在条目上方显示弹出框
                if (ScreenUtils.getScreenHeight(context) - ScreenUtils.getNavigationBarHeight(context) - location[1] < ConvertUtils.dp2px(80)) {
                    // Near the bottom the popup is shifted right by three quarters of the screen
                    // width and up by the row height plus 60dp. For example, with screen height
                    // 2340, navigation bar 126 and row top 2150, the space left is 64px, which is
                    // under 80dp (240px at density 3), so this branch runs. The x offset is
                    // (1080/4)*3 = 810 on a 1080px-wide screen.
                    popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context)/4*3,-v.getHeight()-ConvertUtils.dp2px(60));
                }else {
                    // Otherwise the popup opens below the row, 40dp left of the three-quarter mark
                    // and raised 30px so it overlaps the row's bottom edge.
                    popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context)/4*3 -ConvertUtils.dp2px(40) , -30); // 从其下方显示弹出框
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnListener(pos, data1.get(pos).getFolderName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data1 != null ? this.data1.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCurrentFolder;
        private final TextView tvName, tvNum,tvTime;

        public ViewHolder(View view) {
            super(view);
            ivCurrentFolder = (ImageView) view.findViewById(R.id.iv_current_folder);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum =(TextView) view.findViewById(R.id.tv_num);
            tvTime =(TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Keeps the caller's list rather than a copy, so removeData later changes that same list.
     */
    public void setData(List<FolderListBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }
    public void setListener(onListener listener) {
        this.listener = listener;
    }
    public interface onListener{
        void OnDelListener(int pos);
        void OnrenameListener(int pos);

        void OnListener(int pos, String name);
    }
}
