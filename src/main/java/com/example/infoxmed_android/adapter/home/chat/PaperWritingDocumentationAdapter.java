/*
 * Shows saved paper-writing drafts as rows, each titled by the first ten characters of its
 * HTML-stripped content and showing its modification time. Tapping a row opens the draft detail
 * screen with the draft's id, content and param. A long press tints the row, records its position
 * in the item field and shows a small popup whose delete button passes that draft's id to the
 * listener. Removing the draft is left to the caller, for example through removeData. The popup,
 * the position and the title are adapter fields shared by all rows rather than state kept per row.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LiteratureWritingCanvasActivity;
import com.example.infoxmed_android.activity.home.chat.PaperWritingDocumentationDetailsActivity;
import com.example.infoxmed_android.bean.home.DocumentationBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ScreenUtils;
import com.example.infoxmed_android.util.Utils;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class PaperWritingDocumentationAdapter extends RecyclerView.Adapter<PaperWritingDocumentationAdapter.ViewHolder> {
    private Context context;
    private List<DocumentationBean.DataBean> data;
    private View view;
    private XPopup.Builder builder;
    /**
     * Holds the popup from the most recent onCreateViewHolder call; every row's long-press handler
     * shows this one window.
     */
    private PopupWindow popupView;
    private onListener listener;
    /**
     * Position of the last long-pressed row, read by the popup's delete button.
     */
    private int item;
    private ViewHolder holder;
    private String title;
    public PaperWritingDocumentationAdapter(Context context, List<DocumentationBean.DataBean> data){
        this.context = context;
        this.data = data;
    }
    public void setData(List<DocumentationBean.DataBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list, so data must already be a non-null, mutable list.
     */
    public void addData(List<DocumentationBean.DataBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Removes by position and redraws every row, which also rebinds the positions captured by the
     * click handlers.
     */
    public void removeData(int item){
        data.remove(item);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_documentation, parent, false);
        holder = new ViewHolder(view);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_documentation, parent, false);
        // The popup is 80 by 50 dp, and the true argument makes it focusable, so it takes focus
        // while it is shown.
        popupView = new PopupWindow(inflate, ConvertUtils.dp2px(80),ConvertUtils.dp2px(50), true);
        popupView.setTouchable(true);//设置PopupWindow可触摸
        popupView.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        popupView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        inflate.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Looks up the draft at the last long-pressed position, so item must still
                    // match the list when delete is tapped.
                    listener.OnDelListener(data.get(item).getId());
                    popupView.dismiss();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Rows with empty content get blank text and no tap action, but they still get the
        // long-press popup below.
        if (!StringUtils.isEmpty(data.get(position).getContent())) {
            String plainContent = Utils.removeHtmlTags(data.get(position).getContent());
            // Example: content that is 25 characters after stripping keeps its first 10, and
            // content of 7 characters is kept whole.
            if (plainContent.length()>10){
                title = plainContent.substring(0,10);
            }else {
                title = plainContent;
            }
            holder.tv_title.setText(Utils.removeHtmlTags(title));
            holder.tv_time.setText(DateUtils.getDateToMinuteStrings(data.get(position).getModifiedTime(),DateUtils.format_modification));
            builder = new XPopup.Builder(context).watchView(holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(LiteratureWritingCanvasActivity.TYPE,1);
                    // The keys come from LiteratureWritingCanvasActivity, while the screen opened
                    // is PaperWritingDocumentationDetailsActivity.
                    bundle.putInt(LiteratureWritingCanvasActivity.ID,data.get(position).getId());
                    bundle.putString("content",data.get(position).getContent());
                    bundle.putString("param",data.get(position).getParam());
                    IntentUtils.getIntents().Intent(context, PaperWritingDocumentationDetailsActivity.class,bundle);
                }
            });
        } else {
            holder.tv_title.setText("");
            holder.tv_time.setText("");
            holder.itemView.setOnClickListener(null);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The row stays tinted while the popup is open and goes back to white in the
                // dismiss listener below.
                holder.linearlayout.setBackgroundResource(R.drawable.round_shape);
                holder.linearlayout.setBackgroundColor(context.getColor(R.color.color_1A000000));
                int[] location = new int[2];
                int height = v.getHeight();//item的高
                item = position;
                v.getLocationInWindow(location);//返回一个包含其在窗口中的X、Y坐标的数字对来标识其位置，其X、Y位置都在下面会用到。
                // Compares the room between the row's top and the screen bottom, less the
                // navigation bar, with 80 dp. Example: a 2340 px screen, a 130 px bar and a row
                // top at 2100 leave 110 px, which is less than 80 dp at 3x density (240 px), so
                // the popup shows above the row.
                if (ScreenUtils.getScreenHeight(context) - ScreenUtils.getNavigationBarHeight(context) - location[1] < ConvertUtils.dp2px(80)) {//离屏幕底部太近时显示在条目上方
                    // Moving up by the row height plus 60 dp places the 50 dp popup above the row;
                    // x is three quarters of the screen width, for example 810 px on a 1080 px
                    // screen.
                    popupView.showAsDropDown(v,  ScreenUtils.getScreenWidth(context) / 4 * 3, -height - ConvertUtils.dp2px(60));
                } else {
                    // When there is room, the popup sits 40 dp further left and 30 px up, so it
                    // overlaps the row's lower edge.
                    popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context) / 4 * 3-ConvertUtils.dp2px(40), -30);
                }

                // The listener is replaced on each long press so that it resets the row that
                // opened the popup.
                popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        holder.linearlayout.setBackgroundResource(R.drawable.round_shape);
                        holder.linearlayout.setBackgroundColor(context.getColor(R.color.color_FFFFFF));
                    }
                });
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data==null?0:data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearlayout;
        TextView tv_title;
        TextView tv_time;
         public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            linearlayout = itemView.findViewById(R.id.linearlayout);
        }
    }
    public void setListener(onListener listener) {
        this.listener = listener;
    }
    public interface onListener {
        void OnDelListener(int id);
    }
}
