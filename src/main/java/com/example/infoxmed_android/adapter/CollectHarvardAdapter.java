/*
 * Shows a list of collected consulting articles in a RecyclerView, each row with title, shortened
 * subtitle, view count, formatted publish date and cover image, and supports a multi-select mode.
 * The caller supplies the list through the constructor, setDataBeans or addData.
 * setSelectVisibility and setItemAllSelect write their flag onto every bean and refresh, and
 * onBindViewHolder reads those per-bean flags back. Toggling a row's icon rechecks whether all
 * rows are selected and reports that to the listener. Outside select mode, tapping a row sends a
 * request through DotUtile and opens ConsultingDetailsActivity.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ConsultingDetailsActivity;
import com.example.infoxmed_android.bean.ConsultingBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.List;

public class CollectHarvardAdapter extends RecyclerView.Adapter<CollectHarvardAdapter.MyViewHolder> {
    private Context context;
    private List<ConsultingBean.DataBean> dataBeans;
    /**
     * Scratch value shared by every bind; it only holds the subtitle text for the row currently
     * being bound.
     */
    private String substring;
    private Boolean isAllSelected=false;
    private Boolean isSelectVisibility=false;
    /**
     * Typed as LiteratureCollectionAdapter's listener interface, so setOnItemClickListener takes
     * that type rather than the nested interface declared below.
     */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public CollectHarvardAdapter(Context context, List<ConsultingBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }
    public void setDataBeans(List<ConsultingBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        this.notifyDataSetChanged();
    }
    public void addData(List<ConsultingBean.DataBean> dataBeans){
        // Appends to the list already held, so that list must be non-null and mutable; a null list
        // here throws.
        this.dataBeans.addAll(dataBeans);
        this.notifyDataSetChanged();
    }
    public void setSelectVisibility(boolean isSelectVisibility) {
        this.isSelectVisibility = isSelectVisibility;
        // On a null or empty list the adapter flag is still stored, but no bean changes and no
        // refresh happens.
        if (dataBeans != null && !dataBeans.isEmpty()) {
            for (int i = 0; i < dataBeans.size(); i++) {
                dataBeans.get(i).setSelectVisibility(isSelectVisibility);
            }
            notifyDataSetChanged();
        }
    }
    public void setItemAllSelect(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
        if (dataBeans != null && !dataBeans.isEmpty()) {
            for (int i = 0; i < dataBeans.size(); i++) {
                dataBeans.get(i).setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collectconsulting, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_title.setText(dataBeans.get(position).getTitle());
        String sbtitle = dataBeans.get(position).getSubtitle();
        // Only subtitles longer than 40 characters are cut, and they are cut to 30; a 41-character
        // subtitle shows 30 characters, while a 40-character one shows whole.
        if (sbtitle != null && sbtitle.length() > 40) {
                substring = sbtitle.substring(0, 30);// 保留前30个字符
            } else {
                substring = sbtitle;
            }
        holder.tv_sbtitle.setText(substring);
        holder.tv_reading.setText("阅读量："+dataBeans.get(position).getViewcount());
        String publishDate = dataBeans.get(position).getPublishDate();
        // Drops the last three characters before formatting, e.g. a 19-character string becomes
        // 16; a null date or one shorter than three characters throws here.
        publishDate = publishDate.substring(0, publishDate.length()-3);
        holder.tv_time.setText(DateUtils.times2(publishDate));
        GlideUtils.loadRoundCircleImage(context,dataBeans.get(position).getCover(),holder.iv_id);

        if (dataBeans.get(position).isSelectVisibility()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift when
            // select mode toggles.
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        // 单项的选择按钮的点击事件
        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置选中状态
                boolean selected = !dataBeans.get(position).isSelected();
                ConsultingBean.DataBean isCollectBean = dataBeans.get(position);
                isCollectBean.setSelected(selected);
                // Scans all beans and stops at the first unselected one; the list cannot be empty
                // here because a row was clicked.
                boolean allSelected = true;
                for (ConsultingBean.DataBean dataBean : dataBeans) {
                    if (!dataBean.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(allSelected);
                }
                // Full refresh so the bound icon is redrawn from the bean's new selected flag.
                notifyDataSetChanged(); // 刷新 item 的选中状态

            }
        });

        if (dataBeans.get(position).isSelected()) {
            // 如果设置为中选状态则显示选中的图片
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            // 未选中状态，显示未选中的图片
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }

        // Holders are recycled, so the row listener must be cleared explicitly in select mode;
        // otherwise a tap would still open the details screen.
        if (isSelectVisibility) {
            holder.itemView.setOnClickListener(null);
        } else {
            // 点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes "2", the item id and the stored user id before navigating.
                    DotUtile.requestRetrofit("2",dataBeans.get(position).getId(), SpzUtils.getStringsUserId());
                    Bundle bundle=new Bundle();
                    // The id is sent as a String, and the title is passed alongside it.
                    bundle.putString("id", String.valueOf(dataBeans.get(position).getId()));
                    bundle.putString("title", dataBeans.get(position).getTitle());
                    IntentUtils.getIntents().Intent(context, ConsultingDetailsActivity.class,bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return dataBeans != null && dataBeans.size()>0 ? dataBeans.size():0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_id;
        TextView tv_title;
        TextView tv_sbtitle;
        TextView tv_reading;
        TextView tv_time;
        ImageView ivSelected;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_id = itemView.findViewById(R.id.iv_id);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sutitle);
            tv_reading = itemView.findViewById(R.id.tv_reading);
            tv_time = itemView.findViewById(R.id.tv_time);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
    // 定义回调接口
    public interface OnItemClickListener {
        /**
         * Meant to receive true when every bean is selected after a single toggle, and false
         * otherwise.
         */
        void onSelectAllChanged(boolean isFlag);
    }

    // 设置回调方法
    public void setOnItemClickListener(LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
