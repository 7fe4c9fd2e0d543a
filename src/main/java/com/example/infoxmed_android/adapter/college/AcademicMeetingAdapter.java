/*
 * Lists meeting entries, or clinical pathway entries when type is 17, and supports a multi-select
 * mode. Each row shows the title, the Chinese title only when it is non-empty, and a time line
 * whose format depends on type. Selection state is stored on the item objects (selectVisibility
 * and selected), so it survives rebinding and is shared with any other holder of the same list. In
 * select mode the checkbox image toggles its item and reports whether every item is now selected.
 * Outside select mode, tapping a row opens a detail screen chosen by type.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ClinicalPathwayHomeDetailsActivity;
import com.example.infoxmed_android.activity.home.conference.IMCDetailPageActivity;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.bean.college.AcademicMeetingBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.List;

public class AcademicMeetingAdapter extends RecyclerView.Adapter<AcademicMeetingAdapter.ViewHolder> {

    private Context context;
    private List<AcademicMeetingBean.DataData> data1;
    /**
     * 0 by default. Only the value 17 changes behaviour: the time line shows the year, and a row
     * tap opens clinical pathway details instead of meeting details.
     */
    private int type = 0;

    public AcademicMeetingAdapter(Context context, List<AcademicMeetingBean.DataData> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public AcademicMeetingAdapter(Context context, List<AcademicMeetingBean.DataData> data1, int type) {
        this.context = context;
        this.data1 = data1;
        this.type = type;
    }
    /**
     * The adapter flag decides whether rows are clickable, while the per-item flag decides whether
     * each checkbox is shown. setSelectVisibility sets both. The adapter flag is set even for an
     * empty list, but a redraw only happens when there are items.
     */
    private boolean isSelectVisibility =false;
    public void setSelectVisibility(boolean selectVisibility) {
        isSelectVisibility = selectVisibility;
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelectVisibility(selectVisibility);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Sets every item's flag but does not call onSelectAllChanged, so the caller already knows the
     * resulting all-selected state.
     */
    public void setItemAllSelect( boolean isAllSelected) {
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root view are
        // not applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_academic_meeting, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AcademicMeetingBean.DataData itemData = data1.get(position);

        holder.tv_title.setText(itemData.getTitle());
        if (StringUtils.isEmpty(itemData.getTitleZh())) {
            holder.tv_zh_title.setVisibility(View.GONE);
        } else {
            holder.tv_zh_title.setVisibility(View.VISIBLE);
            holder.tv_zh_title.setText(SearchHighlightUtile.parseHtml(itemData.getTitleZh(), ContextCompat.getColor(holder.itemView.getContext(), R.color.color_4B639F)));
        }
        holder.tv_time.setVisibility(View.VISIBLE);
        // With type 17 the year is followed by 年. Other types format the meeting timestamp through
        // DateUtils, after the prefix 时间：.
        if (type == 17) {
            holder.tv_time.setText(itemData.getYear() + "年");
        } else {
            holder.tv_time.setText("时间：" + DateUtils.getTempStampToDate(itemData.getMeetingTime()));
        }
        // INVISIBLE rather than GONE keeps the checkbox's space, so row content does not shift
        // when select mode is toggled.
        if (data1.get(position).isSelectVisibility()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this item, then scans for any unselected item and stops at the first one.
                // For example, with three items of which two are selected, tapping the third
                // reports true, and tapping any one again reports false. The listener is called on
                // every tap, even when the result is unchanged.
                boolean selected = data1.get(position).isSelected();
                data1.get(position).setSelected(!selected);
                boolean isAllSelected = true;
                for (AcademicMeetingBean.DataData fileEntity : data1) {
                    if (!fileEntity.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isAllSelected);
                }
                notifyDataSetChanged();
            }
        });
        if (data1.get(position).isSelected()) {
            holder.ivSelected.setImageResource( R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource( R.mipmap.icon_repository_file_select);
        }

        // Holders are recycled, so the click listener is cleared explicitly in select mode.
        // Otherwise a row could still open details using a listener set during an earlier bind.
        if(isSelectVisibility){
            holder.itemView.setOnClickListener(null);
        }else{
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two detail screens take the id differently: as a String under
                    // "clinicalPathwayId", or as an int under "id". Each receiving activity must
                    // read the matching type.
                    if (type == 17) {
                        Bundle bundle = new Bundle();
                        bundle.putString("clinicalPathwayId", String.valueOf(itemData.getId()));
                        IntentUtils.getIntents().Intent(context, ClinicalPathwayHomeDetailsActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", itemData.getId());
                        IntentUtils.getIntents().Intent(context, IMCDetailPageActivity.class, bundle);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data1 != null ? data1.size() : 0;
    }

    /**
     * Replaces the list reference, so the checkbox state now comes from the new items' own flags.
     */
    public void setData1(List<AcademicMeetingBean.DataData> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_zh_title;
        private TextView tv_time;
        private ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zh_title = itemView.findViewById(R.id.tv_zh_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }

    /**
     * The field uses LiteratureCollectionAdapter's listener type, so callers of
     * setOnItemClickListener pass that type.
     */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAllSelected);
    }

    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
