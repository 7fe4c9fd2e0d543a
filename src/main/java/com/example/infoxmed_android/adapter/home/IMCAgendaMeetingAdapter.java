/*
 * Binds the talks of one meeting session: English and Chinese titles, a time, optional speaker and
 * author lines, and a link to the talk's materials. The time field may arrive as text or as a
 * number, and is shown to match. When a talk has materials, tapping the link opens the attachments
 * screen with that talk's resource list. Otherwise the link shows an inactive label and has no
 * click handler.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.IMCDetailAttachmentsActivity;
import com.example.infoxmed_android.bean.home.MettingSessionByIdBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.io.Serializable;
import java.util.List;

public class IMCAgendaMeetingAdapter extends RecyclerView.Adapter<IMCAgendaMeetingAdapter.ViewHolder> {
    /**
     * Held by reference and must be non-null, since getItemCount calls size() on it directly.
     */
    private List<MettingSessionByIdBean.DataBean.ResourceJsonBean> itemData;
    private Context context;

    public IMCAgendaMeetingAdapter(Context context, List<MettingSessionByIdBean.DataBean.ResourceJsonBean> itemData) {
        this.context = context;
        this.itemData = itemData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imc_agenda_meeting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_title.setText(itemData.get(position).getTitle());

        holder.tv_sub_title.setText(itemData.get(position).getTitle_zh());

        // meeting_time may be a String, shown as is, or a Number, converted as a timestamp. Any
        // other type, including null, clears tv_time, since holders are reused.
        Object meeting_time = itemData.get(position).getMeeting_time();

        if (meeting_time instanceof String) {
            holder.tv_time.setText((String) meeting_time);
        } else if (meeting_time instanceof Number) {
            long timestamp = ((Number) meeting_time).longValue();
            // Any Number subtype works: an Integer or a Double is read with longValue(), which
            // drops fractional parts, then formatted by DateUtils.getTempStampToDate.
            holder.tv_time.setText(DateUtils.getTempStampToDate(timestamp));
        } else {
            holder.tv_time.setText("");
        }

        // These flags are true when the value is empty, so true hides the line.
        boolean isSpeaker = StringUtils.isEmpty(itemData.get(position).getSpeaker());  //空 true 不空false

        boolean isAuthor = StringUtils.isEmpty(itemData.get(position).getAuthor());  //空 true 不空false

        // Each branch sets visibility, so reused rows never keep another talk's speaker line. The
        // text is set only when the line is shown.
        if (isSpeaker){
            holder.lin_speaker.setVisibility(View.GONE);
        }else {
            holder.lin_speaker.setVisibility(View.VISIBLE);
            holder.tv_speaker.setText(itemData.get(position).getSpeaker());
        }


        // Same rule as the speaker line, for the author.
        if (isAuthor){
            holder.lin_author.setVisibility(View.GONE);
        }else {
            holder.lin_author.setVisibility(View.VISIBLE);
            holder.tv_author.setText(itemData.get(position).getAuthor());
        }

        // Materials count as present only when the resource list is non-null and non-empty.
        if (itemData.get(position).getResource() != null && !itemData.get(position).getResource().isEmpty()) {

            // The listener captures the bind position, so a tap opens the materials of the talk
            // bound at that position.
            holder.tv_conference_materials.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The resource list is cast to Serializable for the Bundle, so its runtime
                    // type must implement Serializable or the cast throws.
                    bundle.putSerializable("data", (Serializable) itemData.get(position).getResource());
                    IntentUtils.getIntents().Intent(context, IMCDetailAttachmentsActivity.class, bundle);
                }
            });

            // Label and colour are set in both branches because holders are reused across talks
            // with and without materials.
            holder.tv_conference_materials.setText("查看会议材料");

            holder.tv_conference_materials.setTextColor(ContextCompat.getColor(context, R.color.color_286BE7));

        } else {
            // 复用的视图可能残留其他项的点击事件
            holder.tv_conference_materials.setOnClickListener(null);

            holder.tv_conference_materials.setText("暂无会议材料");

            holder.tv_conference_materials.setTextColor(ContextCompat.getColor(context, R.color.color_8C286BE7));
        }

    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_sub_title;
        private TextView tv_time;
        private TextView tv_conference_materials;
        private LinearLayout lin_speaker;
        private TextView tv_speaker;
        private LinearLayout lin_author;
        private TextView tv_author;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_conference_materials = itemView.findViewById(R.id.tv_conference_materials);
            lin_speaker = itemView.findViewById(R.id.lin_speaker);
            tv_speaker = itemView.findViewById(R.id.tv_speaker);
            lin_author = itemView.findViewById(R.id.lin_author);
            tv_author = itemView.findViewById(R.id.tv_author);
        }
    }
}
