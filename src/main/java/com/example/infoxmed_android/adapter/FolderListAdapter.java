/*
 * Shows a list of folders in one of two modes chosen by the constructor. With isOnLongClick true,
 * a row tap is reported through onListener, and a long press or the more button opens a small
 * popup whose delete and rename actions report the row recorded in the shared item field. In that
 * mode the rows are drawn as one rounded block and are highlighted while the menu is open.
 * Otherwise a tap marks that folder as the only selected one, redraws the check icons and reports
 * it. removeData() relies on item, so it belongs after a delete callback for the same row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.FolderListBean;
import com.example.infoxmed_android.util.ScreenUtils;

import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.ViewHolder> {

    private Context context;
    private List<FolderListBean.DataBean> data1;
    /**
     * Optional callback; every click handler checks it for null and does nothing without it.
     */
    private onListener listener;
    /**
     * Rebuilt in each onCreateViewHolder call, so this field holds the popup of the most recently
     * created holder, and every row's menu shows that one.
     */
    private PopupWindow popupView;
    /**
     * Position of the row whose menu was opened last; the popup's delete and rename actions and
     * removeData() all use it.
     */
    private int item;
    /**
     * Selects the management mode with the menu and rounded backgrounds; it stays false with the
     * two-argument constructor.
     */
    private boolean isOnLongClick;

    public FolderListAdapter(Context context, List<FolderListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public FolderListAdapter(Context context, List<FolderListBean.DataBean> data1,boolean isOnLongClick) {
        this.context = context;
        this.data1 = data1;
        this.isOnLongClick = isOnLongClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent so that its layout params apply; the popup content is
        // also inflated once per holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folderlist, parent, false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_folfder, parent, false);
        // The popup is 80dp wide, as tall as its content, and focusable, so it takes input until
        // it is dismissed.
        popupView = new PopupWindow(contentView, ConvertUtils.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.setTouchable(true);
        popupView.setOutsideTouchable(true);
        // A background drawable, even one wrapping no bitmap, is set along with outside-touchable
        // so that taps outside the popup dismiss it.
        popupView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        View tv_del = contentView.findViewById(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with rename below, the action is reported and the popup closed only when a
                // listener is set; the adapter deletes nothing itself.
                if (listener != null) {
                    listener.OnDelListener(item);
                    popupView.dismiss();
                }
            }
        });
        View rename = contentView.findViewById(R.id.rename);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnrenameListener(item);
                    popupView.dismiss();
                }
            }
        });
        return new ViewHolder(view);
    }

    public void removeData() {
        // Removes the row at the last menu position. The full refresh follows because each row's
        // listeners captured their bind-time position and the first and last backgrounds depend on
        // position, so every row must rebind after the shift.
        data1.remove(item);
        notifyItemRemoved(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(data1.get(position).getFolderName());

        // The check icon follows the bean's isClick flag and is set on every bind, so recycled
        // rows don't keep a stale icon.
        if (data1.get(position).isClick()) {
            holder.ivOnclick.setVisibility(View.VISIBLE);
        } else {
            holder.ivOnclick.setVisibility(View.GONE);
        }
        if (isOnLongClick){
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the menu is open the row takes a selected look: a rounded top shape
                    // for the first row, a rounded bottom shape for the last, and a translucent
                    // color for the rest. A single-row list takes the top shape.
                    if (position == 0) {
                        holder.relative.setBackgroundResource(R.drawable.top_folder_sele_shape);
                    } else if (position == data1.size() - 1) {
                        holder.relative.setBackgroundResource(R.drawable.bottom_folder_sele_shape);
                    } else {
                        holder.relative.setBackgroundColor(context.getColor(R.color.color_1A000000));
                    }
                    int height = v.getHeight();
                    // Records the row so that the popup's actions target it.
                    item = position;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    Log.d("TAG", "点击的item的高度:" + height + "x值:" + location[0] + "y值" + location[1]);
                    // If less than 80dp remains between the row's top and the screen bottom minus
                    // the navigation bar, the popup opens above the row, raised by the row height
                    // plus 60dp; otherwise it drops just below with a 30px upward nudge. The x
                    // offset is three quarters of the screen width with integer division first: a
                    // 1000px width gives 250*3 = 750, minus 40dp in the lower case.
                    if (ScreenUtils.getScreenHeight(context) - ScreenUtils.getNavigationBarHeight(context) - location[1] < ConvertUtils.dp2px(80)) {
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context) / 4 * 3, -v.getHeight() - ConvertUtils.dp2px(60));
                    } else {
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context) / 4 * 3 - ConvertUtils.dp2px(40), -30);
                    }
                    // Restores the row's normal background on dismiss, using the same position
                    // rule as the highlight.
                    popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (position == 0) {
                                holder.relative.setBackgroundResource(R.drawable.top_garden_shape);
                            } else if (position == data1.size() - 1) {
                                holder.relative.setBackgroundResource(R.drawable.bottom_garden_shape);
                            } else {
                                holder.relative.setBackgroundColor(context.getColor(R.color.color_FFFFFF));
                            }
                        }
                    });
                }
            });
            // A long press repeats the more-button behaviour and returns true, so the press is
            // consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (position == 0) {
                        holder.relative.setBackgroundResource(R.drawable.top_folder_sele_shape);
                    } else if (position == data1.size() - 1) {
                        holder.relative.setBackgroundResource(R.drawable.bottom_folder_sele_shape);
                    } else {
                        holder.relative.setBackgroundColor(context.getColor(R.color.color_1A000000));
                    }
                    int height = v.getHeight();
                    item = position;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    Log.d("TAG", "点击的item的高度:" + height + "x值:" + location[0] + "y值" + location[1]);
                    if (ScreenUtils.getScreenHeight(context) - ScreenUtils.getNavigationBarHeight(context) - location[1] < ConvertUtils.dp2px(80)) {
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context) / 4 * 3, -v.getHeight() - ConvertUtils.dp2px(60));
                    } else {
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context) / 4 * 3 - ConvertUtils.dp2px(40), -30);
                    }
                    popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (position == 0) {
                                holder.relative.setBackgroundResource(R.drawable.top_garden_shape);
                            } else if (position == data1.size() - 1) {
                                holder.relative.setBackgroundResource(R.drawable.bottom_garden_shape);
                            } else {
                                holder.relative.setBackgroundColor(context.getColor(R.color.color_FFFFFF));
                            }
                        }
                    });
                    return true;
                }
            });
            // tvMore and tv_more are both looked up from R.id.tv_more, so this shows the same view
            // whose click opens the menu.
            holder.tvMore.setVisibility(View.VISIBLE);
            // In this mode a tap only reports the folder and leaves the selection flags untouched.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnListener(position, data1.get(position).getFolderName());
                    }
                }
            });
            // Normal background by position so that the rows form one rounded block: the first and
            // last rows get rounded shapes, and middle rows get plain white.
            if (position == 0) {
                holder.relative.setBackgroundResource(R.drawable.top_garden_shape);
            } else if (position == data1.size() - 1) {
                holder.relative.setBackgroundResource(R.drawable.bottom_garden_shape);
            } else {
                holder.relative.setBackgroundColor(context.getColor(R.color.color_FFFFFF));
            }
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Nothing changes without a listener. Otherwise every flag is cleared
                        // before this one is set, so at most one folder stays selected, and the
                        // full refresh redraws all check icons before the listener is told.
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).setClick(false);
                        }
                        data1.get(position).setClick(true);
                        notifyDataSetChanged();
                        listener.OnListener(position, data1.get(position).getFolderName());
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of failing.
        return data1 != null ? data1.size() : 0;
    }

    /**
     * Swaps in a new list reference and redraws all rows; item keeps its old value.
     */
    public void setData(List<FolderListBean.DataBean> data1) {
        this.data1 = data1;
        this.notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative;
        TextView tvTitle;
        TextView tvMore;
        TextView tv_more;
        ImageView ivOnclick;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivOnclick = itemView.findViewById(R.id.iv_onclick);
            relative = itemView.findViewById(R.id.relative);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Replaces any earlier listener; null turns off all three callbacks.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * OnListener gets the tapped position and the folder name; the rename and delete callbacks get
     * the position stored in item.
     */
    public interface onListener {
        void OnListener(int position, String foldName);

        void OnrenameListener(int position);

        void OnDelListener(int position);
    }
}
