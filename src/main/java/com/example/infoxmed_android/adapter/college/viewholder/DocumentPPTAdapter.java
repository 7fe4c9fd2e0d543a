/*
 * Lists saved PPT documents in a RecyclerView. Tapping a row opens its link in
 * BaseWebViewActivity, and long-pressing it highlights the row and shows a small delete popup. The
 * delete popup reads the item field set by the long-press to choose which row's id goes to
 * onListener.OnDelListener; the adapter does not remove the row itself, so removeData must be
 * called separately. Each row's param field is JSON from which the link and size are read.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.home.DocumentationBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ScreenUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.json.JSONObject;

public class DocumentPPTAdapter extends RecyclerView.Adapter<DocumentPPTAdapter.ViewHolder>{
    private Context context;
    private List<DocumentationBean.DataBean> data;
    private View view;
    private PopupWindow popupView;
    private XPopup.Builder builder;
    /**
     * Position of the row last long-pressed; the delete popup reads it.
     */
    private int item;
    private String title;
    private ViewHolder holder;
    public  DocumentPPTAdapter(Context context,List<DocumentationBean.DataBean> data)
    {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<DocumentationBean.DataBean> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list, which must be non-null and mutable.
     */
    public void addData(List<DocumentationBean.DataBean> data)
    {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * The position must be in range; the whole list is redrawn rather than animating one removal.
     */
    public void removeData(int position)
    {
        data.remove(position);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_document_ppt, parent, false);
        holder = new ViewHolder(view);
        // This local view shadows the field: from here on it is the popup's layout, not the row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_documentation, parent, false);
        // Popup of 80dp by 50dp, focusable so it takes touches while shown.
        popupView = new PopupWindow(view, ConvertUtils.dp2px(80), ConvertUtils.dp2px(50), true);
        popupView.setTouchable(true);
        popupView.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow needs one for outside touches to
        // dismiss it on older Android versions.
        popupView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        view.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Uses the id of the row last long-pressed, taken from the item field.
                    listener.OnDelListener(data.get(item).getId());
                    popupView.dismiss();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows with empty content get cleared text and no click handler. The long-press is set
            // regardless.
            if (!StringUtils.isEmpty(data.get(position).getContent())) {
                holder.tv_name.setText(data.get(position).getContent());
                holder.tvTime.setText(DateUtils.getDateToMinuteStrings(data.get(position).getCreatedTime(),DateUtils.format_modification));
                String param = data.get(position).getParam();
                String link="";
                try {
                    // param must be JSON with "link" and "size". If parsing fails, link stays ""
                    // and the type text is cleared.
                    JSONObject jsonObject =new JSONObject(param);
                     link = jsonObject.optString("link");
                    String size = jsonObject.optString("size");
                    // Shows type and size joined by a comma, for example type "pptx" and size
                    // "2MB" give "pptx, 2MB". optString gives "" for a missing key.
                    holder.tv_type.setText(data.get(position).getType()+", "+size);
                }catch (Exception e){
                    e.printStackTrace();
                    holder.tv_type.setText("");
                }
                builder = new XPopup.Builder(context)
                        .watchView(holder.itemView);
                // Effectively final copy so the click listener can capture the parsed link.
                String finalLink = link;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose param had no usable link ignore taps.
                        if (StringUtils.isEmpty(finalLink)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString( "url", finalLink);
                        bundle.putString( "titleRightIconType", "share");
                        bundle.putString("title", "PPT预览");
                        IntentUtils.getIntents().Intent(holder.itemView.getContext(), BaseWebViewActivity.class,bundle);
                    }
                });
            } else {
                holder.tv_name.setText("");
                holder.tvTime.setText("");
                holder.tv_type.setText("");
                holder.itemView.setOnClickListener(null);
            }
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.linearlayout.setBackgroundResource(R.drawable.round_shape);
                    holder.linearlayout.setBackgroundColor(context.getColor(R.color.color_1A000000));
                    int height = v.getHeight();
                    // Records this row for the delete popup; position is the one captured at bind
                    // time.
                    item  = position;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int rowTop = location[1];
                    // If less than 80dp remains between the row's top and the navigation bar, the
                    // popup is placed above the row. For example, a 2400px screen with a 120px bar
                    // and a row top of 2200 leaves 80px, which is under 80dp at 3x density.
                    if (ScreenUtils.getScreenHeight(context) -ScreenUtils.getNavigationBarHeight(context)-rowTop <ConvertUtils.dp2px(80) ){
                        // The x offset uses integer division first: a 1000px width gives 1000/4*3
                        // = 750px.
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context)/4*3, -v.getHeight()-ConvertUtils.dp2px(60));
                    }else {
                        // Otherwise it drops just below the row's top, 40dp further left and 30px
                        // up.
                        popupView.showAsDropDown(v, ScreenUtils.getScreenWidth(context)/4*3-ConvertUtils.dp2px(40), -30);
                    }
                    // Restores the white row background when the popup closes, undoing the
                    // long-press highlight.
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
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }
    /**
     * Row views; linearlayout is the row container that the long-press highlights.
     */
    public class ViewHolder extends RecyclerView.ViewHolder   {
        TextView tv_name;
        TextView tv_type;
        RelativeLayout linearlayout;
        private final TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            linearlayout = itemView.findViewById(R.id.rl_ppt);
            tvTime =  itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Receives the id of the document chosen for deletion from the long-press popup.
     */
    public interface onListener {
        void OnDelListener(int id);
    }
    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
