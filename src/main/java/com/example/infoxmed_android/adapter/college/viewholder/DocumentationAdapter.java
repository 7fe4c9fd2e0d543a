/*
 * Lists saved documentation entries; each row shows the first ten characters of the HTML-stripped
 * content and the modification time. Tapping a row that has content opens
 * LiteratureWritingCanvasActivity for that entry. A long press highlights the row and shows a
 * small PopupWindow next to it. That popup's delete button sends the entry's id to the registered
 * onListener. The long press stores the row position in a shared field that the delete click reads
 * later, so a delete only works after a long press. The delete click does not change the list;
 * removeData does that by index.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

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
import com.example.infoxmed_android.bean.home.DocumentationBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ScreenUtils;
import com.example.infoxmed_android.util.Utils;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class DocumentationAdapter extends RecyclerView.Adapter<DocumentationAdapter.ViewHolder>{

    private Context context;
    private List<DocumentationBean.DataBean> data;
    private ViewHolder holder;
    private String title;
    /**
     * Popup holding the delete button; each onCreateViewHolder call replaces it, and every row's
     * long press shows whichever one the field holds.
     */
    private PopupWindow popupView;

    private XPopup.Builder builder;
    /**
     * May stay null; the delete click then does nothing, not even dismiss the popup.
     */
    private onListener listener;
    private View view;
    /**
     * Position of the last long-pressed row; the delete click reads data.get(item), so it must
     * still be a valid index when delete is tapped.
     */
    private int item;

    public DocumentationAdapter(Context context, List<DocumentationBean.DataBean> data){
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes appear on the
     * next rebind; a null list shows zero rows.
     */
    public void setData(List<DocumentationBean.DataBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, so that list must be non-null and support addAll.
     */
    public void addData(List<DocumentationBean.DataBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Removes by index through List.remove(int), so po must be within 0..size-1 or an
     * IndexOutOfBoundsException is thrown.
     */
    public void removeData(int po){
        this.data.remove(po);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_documentation,parent,false);
        holder = new ViewHolder(view);
        View popuView = LayoutInflater.from(context).inflate(R.layout.layout_documentation,parent,false);
        //参数分别是  PopupWindow中用到的View  宽度 和 高
        popupView = new PopupWindow(popuView,
                ConvertUtils.dp2px(80),
                ConvertUtils.dp2px(50),
                true); //true 可以获取焦点 false 不能请求焦点
        //触摸可点击
        popupView.setTouchable(true);
        //点击外部取消弹窗
        popupView.setOutsideTouchable(true);
        popupView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));


        // Bound once per inflated popup, not per row; it finds the entry through the item field at
        // the moment of the click.
        popuView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnDelListener(data.get(item).getId());
                    popupView.dismiss();
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only rows with non-empty content get a title, a time and a tap action; the rest are
        // blanked in the else branch.
        if (!StringUtils.isEmpty(data.get(position).getContent())){
            String text = Utils.removeHtmlTags(data.get(position).getContent());
            // For example "Hello world!" (12 characters) becomes "Hello worl"; a 7-character text
            // is used whole.
            if (text.length() > 10){
                title = text.substring(0,10);
            }else {
                title = text;
            }
            holder.tv_title.setText(Utils.removeHtmlTags(title));
            holder.tv_time.setText(DateUtils.getDateToMinuteStrings(data.get(position).getModifiedTime(),DateUtils.format_modification));
            builder = new XPopup.Builder(context)
                    .watchView(holder.itemView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Sends the constant 1 under TYPE, together with the entry's id, its raw
                    // content (HTML still present) and its param.
                    bundle.putInt(LiteratureWritingCanvasActivity.TYPE,1);
                    bundle.putInt(LiteratureWritingCanvasActivity.ID,data.get(position).getId());
                    bundle.putString("content", data.get(position).getContent());
                    bundle.putString("param", data.get(position).getParam());
                    IntentUtils.getIntents().Intent(context,LiteratureWritingCanvasActivity.class,bundle);
                }
            });

        } else {
            holder.tv_title.setText("");
            holder.tv_time.setText("");
            // Cleared because views are recycled; without this, a blank row would keep the tap
            // action of an earlier entry.
            holder.itemView.setOnClickListener(null);
        }


        // Set on every row, including blank ones; returning true consumes the long press, so no
        // ordinary click follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.linearlayout.setBackgroundResource(R.drawable.round_shape);
                holder.linearlayout.setBackgroundColor(context.getColor(R.color.color_1A000000));
                item = position;
                int height = v.getHeight();
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Space left below the item; near the bottom the popup is shown above it
                int i = ScreenUtils.getScreenHeight(context) - ScreenUtils.getNavigationBarHeight(context) - location[1];
                // With less than 80dp of room, the popup is raised by the row height plus 60dp so
                // it sits above the row; otherwise it hangs 30px below it. The x offset is three
                // quarters of the screen width: 1080px gives 1080/4*3 = 810px, reduced by 40dp in
                // the second case.
                if ( i < ConvertUtils.dp2px(80)){
                    popupView.showAsDropDown(v,ScreenUtils.getScreenWidth(context)/4*3,-v.getHeight()-ConvertUtils.dp2px(60));
                }else {
                    popupView.showAsDropDown(v,ScreenUtils.getScreenWidth(context)/4*3- ConvertUtils.dp2px(40),-30);
                }

                // Replaced on each long press; it restores white on the row that was highlighted.
                popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        holder.linearlayout.setBackgroundResource(R.drawable.round_shape);
                        holder.linearlayout.setBackgroundColor(context.getColor(R.color.color_FFFFFF));
                    }
                });
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null?0:data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title;
        TextView tv_time;
        LinearLayout linearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            linearlayout = itemView.findViewById(R.id.linearlayout);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the popup's delete button; it receives the entry id, not the row position.
     */
    public interface onListener{
        void OnDelListener(int id);
    }
}
