/*
 * Shows meeting agenda sessions in a RecyclerView, one item_imc_list_agenda row per entry, with
 * title, speaker, time and a conference-materials link. The caller owns the list: setItemData
 * swaps it and addItemData appends to it, and each then calls notifyDataSetChanged. Each entry's
 * resource field holds JSON that is parsed on bind. When the parse yields at least one item,
 * tapping the link opens IMCDetailAttachmentsActivity with the parsed list.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.IMCDetailAttachmentsActivity;
import com.example.infoxmed_android.bean.home.MettingSessionByIdBean;
import com.example.infoxmed_android.bean.home.imc.MettingListBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class IMCListAgendaAdapter extends RecyclerView.Adapter<IMCListAgendaAdapter.ViewHolder> {

    private Context context;
    private List<MettingListBean.DataBean> itemData;
    private onListener listener;

    /**
     * The list is stored by reference, so changes the caller makes to it appear at the next
     * refresh.
     */
    public IMCListAgendaAdapter(Context context, List<MettingListBean.DataBean> historyUsageAssistantBeanList) {
        this.context = context;
        this.itemData = historyUsageAssistantBeanList;
    }

    public void setItemData(List<MettingListBean.DataBean> itemData) {
        this.itemData = itemData;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so a list must already have come from the constructor or
     * setItemData. If the list is null, this throws NullPointerException.
     */
    public void addItemData(List<MettingListBean.DataBean> itemData) {
        this.itemData.addAll(itemData);
        this.notifyDataSetChanged();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public IMCListAgendaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imc_list_agenda, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IMCListAgendaAdapter.ViewHolder holder, int position) {

        if (!StringUtils.isEmpty(itemData.get(position).getHighLightTitle())) {
            holder.tv_title.setText(SearchHighlightUtile.parseHtml(itemData.get(position).getHighLightTitle()));
        } else {
            holder.tv_title.setText(itemData.get(position).getTitle());
        }

        // The speaker is written into the view named tv_type.
        holder.tv_type.setText(itemData.get(position).getSpeaker());

        // The time is read as Object. A String is shown unchanged, and a Number is treated as a
        // timestamp and formatted by DateUtils.getTempStampToDate. Anything else, including null,
        // leaves the view blank.
        Object time = itemData.get(position).getMeetingTime();
        if (time instanceof String) {
            holder.tv_time.setText(time+"");
        } else if (time instanceof Number) {
            long timestamp = ((Number) time).longValue();
            holder.tv_time.setText(DateUtils.getTempStampToDate(timestamp));
        } else {
            holder.tv_time.setText("");
        }

        // Holders are recycled, so the old listener must be cleared first. Without this, a row
        // with no materials could keep the previous row's listener and open another session's
        // files.
        holder.tv_conference_materials.setOnClickListener(null);
        if (itemData.get(position).getResource() != null && !itemData.get(position).getResource().isEmpty()) {
            // Gson parses the string into a list of ResourceBean. For example, "[]" gives an empty
            // list and lands in the no-materials branch below. Malformed JSON makes fromJson throw
            // JsonSyntaxException, and nothing here catches it.
            List<MettingSessionByIdBean.DataBean.ResourceJsonBean.ResourceBean> resourceList = new Gson().fromJson(itemData.get(position).getResource(), new TypeToken<List<MettingSessionByIdBean.DataBean.ResourceJsonBean.ResourceBean>>() {
            }.getType());
            if (resourceList != null && !resourceList.isEmpty()) {
                holder.tv_conference_materials.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole parsed list goes to the attachments screen as one Serializable
                        // extra under the key "data".
                        bundle.putSerializable("data", (Serializable) resourceList);
                        IntentUtils.getIntents().Intent(context, IMCDetailAttachmentsActivity.class, bundle);
                    }
                });

                holder.tv_conference_materials.setText("查看会议材料");
                holder.tv_conference_materials.setTextColor(ContextCompat.getColor(context, R.color.color_286BE7));

            } else {
                // Both no-material branches set the same text and the paler color_8C286BE7. An
                // empty string, a null field and an empty array therefore look the same.
                holder.tv_conference_materials.setText("暂无会议材料");
                holder.tv_conference_materials.setTextColor(ContextCompat.getColor(context, R.color.color_8C286BE7));
            }
        } else {
            holder.tv_conference_materials.setText("暂无会议材料");
            holder.tv_conference_materials.setTextColor(ContextCompat.getColor(context, R.color.color_8C286BE7));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (itemData != null && !itemData.isEmpty()) {
            return itemData.size();
        }
        return 0;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_zh_title, tv_time, tv_type, tv_conference_materials;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zh_title = itemView.findViewById(R.id.tv_zh_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_conference_materials = itemView.findViewById(R.id.tv_conference_materials);
        }
    }
}
