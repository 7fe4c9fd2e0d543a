/*
 * Lists the charts of a literature detail page. Each row draws a small rounded marker, an
 * HTML-rendered caption, and an image loaded from img_path through GlideUtils. A tap is passed to
 * an optional onListener as the row position, so the screen holding this adapter decides what a
 * tap does.
 */
package com.example.infoxmed_android.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class LiteratureDetailCharAdapter extends RecyclerView.Adapter<LiteratureDetailCharAdapter.ViewHolder> {

    private Context context;
    private List<ChartBean> chartBeanData;
    private onListener listener;

    /**
     * The list is stored by reference and never replaced, since the adapter has no setter for it.
     */
    public LiteratureDetailCharAdapter(Context context, List<ChartBean> chartBeanData) {

        this.chartBeanData = chartBeanData;
        this.context = context;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_literature_detail_char, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The marker drawable is rebuilt on every bind with a 2dp size and color_4B639F.
        // Context.getColor(int) needs API level 23 or higher.
        holder.view_item.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(2), context.getColor(R.color.color_4B639F)));

        // Html.fromHtml renders tags inside the caption, so markup in img_caption shows as styled
        // text. The fixed label is joined to it with no separator.
        holder.tv_title.setText(Html.fromHtml("图表名称" + chartBeanData.get(position).getImg_caption()));
        GlideUtils.loadImage(context, chartBeanData.get(position).getImg_path(), holder.iv_url);

        // The position captured at bind time is passed on. When no listener has been set, taps are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (chartBeanData != null && !chartBeanData.isEmpty()) {
            return chartBeanData.size();
        }
        return 0;
    }

    /**
     * Callback for row taps. It receives the adapter position of the tapped chart, which the
     * caller can use to index its own copy of the list.
     */
    public interface onListener {
        void OnListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view_item;
        private TextView tv_title;
        private ImageView iv_url;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view_item = itemView.findViewById(R.id.view_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_url = itemView.findViewById(R.id.iv_url);

        }
    }
}
