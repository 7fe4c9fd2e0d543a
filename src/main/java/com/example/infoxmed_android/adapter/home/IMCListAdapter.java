/*
 * Binds one international conference entry into a BaseAdapter row: an English and a Chinese title
 * (a search-highlighted version is used when present), a time line, and a type row. The conference
 * series code decides which field fills the type row and what caption it gets. Tapping the row
 * opens IMCDetailNewPageActivity with the entry id, as a string, under "id".
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.IMCDetailNewPageActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.imc.MettingListBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;

/**
 * 国际会议 列表样式1
 */
public class IMCListAdapter extends BaseAdapter<MettingListBean.DataBean> {

    /**
     * Both layout ids go straight to BaseAdapter; how layoutMoreId is used is decided there.
     */
    public IMCListAdapter(Context context, int mLayoutId, Object layoutMoreId) {
        super(context, mLayoutId, layoutMoreId);
    }

    @Override
    public void bind(BaseViewHolder holder, final MettingListBean.DataBean itemData, int position) {
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_zh_title = holder.itemView.findViewById(R.id.tv_zh_title);

        // A non-empty highlighted title is passed through SearchHighlightUtile.parseHtml and is
        // used instead of the plain title. StringUtils.isEmpty treats null and "" alike.
        if (!StringUtils.isEmpty(itemData.getHighLightTitle())) {
            tv_title.setText(SearchHighlightUtile.parseHtml(itemData.getHighLightTitle()));
        } else {
            tv_title.setText(itemData.getTitle());
        }
        // With no Chinese title the view is switched off through setVisibility, so the highlight
        // check below runs only when a plain Chinese title exists.
        if (StringUtils.isEmpty(itemData.getTitleZh())) {
            holder.setVisibility(R.id.tv_zh_title, false);
        } else {
            if (!StringUtils.isEmpty(itemData.getHighLightTitleZh())) {
                tv_zh_title.setText(SearchHighlightUtile.parseHtml(itemData.getHighLightTitleZh()));
            } else {
                tv_zh_title.setText(itemData.getTitleZh());
            }
            holder.setVisibility(R.id.tv_zh_title, true);
        }

        // A missing time shows the placeholder "暂无". Otherwise every occurrence of the label "时间"
        // is removed from the text before it is shown.
        if (StringUtils.isEmpty(itemData.getMeetingTime())) {
            holder.setText(R.id.tv_time, "暂无");
        } else {
            holder.setText(R.id.tv_time, itemData.getMeetingTime().replace("时间", ""));
        }

        // The series code picks the field for the type row. ACC, ASH, EHA and ESMO use meetingType
        // under "类型"; ADA uses category, ESC uses subvenue and ASCO uses track; EASD switches the
        // row off. For ADA, ESC and ASCO, the "----" fallback is written, but the same case
        // switches the row off, so the fallback is never visible.
        if (!StringUtils.isEmpty(itemData.getMeetingListType())) {
            switch (itemData.getMeetingListType()) {
                case "ACC":
                case "ASH":
                case "EHA":
                case "ESMO":
                    if (StringUtils.isEmpty(itemData.getMeetingType())) {
                        holder.setVisibility(R.id.linear, false);
                    } else {
                        holder.setVisibility(R.id.linear, true);
                        holder.setText(R.id.tv_head_type, "类型");
                        holder.setText(R.id.tv_type, itemData.getMeetingType());
                    }
                    break;
                case "ADA":
                    holder.setText(R.id.tv_head_type, "分类");
                    holder.setText(R.id.tv_type, !StringUtils.isEmpty(itemData.getCategory()) ? itemData.getCategory() : "----");
                    holder.setVisibility(R.id.linear, !StringUtils.isEmpty(itemData.getCategory()));
                    break;
                case "ESC":
                    holder.setText(R.id.tv_head_type, "分会场");
                    holder.setText(R.id.tv_type, !StringUtils.isEmpty(itemData.getSubvenue()) ? itemData.getSubvenue() : "----");
                    holder.setVisibility(R.id.linear, !StringUtils.isEmpty(itemData.getSubvenue()));
                    break;
                case "ASCO":
                    holder.setText(R.id.tv_head_type, "主题");
                    holder.setText(R.id.tv_type, !StringUtils.isEmpty(itemData.getTrack()) ? itemData.getTrack() : "----");
                    holder.setVisibility(R.id.linear, !StringUtils.isEmpty(itemData.getTrack()));
                    break;
                case "EASD":
                    holder.setVisibility(R.id.linear, false);
                    break;
            }
        }

        // A new listener is set on every bind, so a recycled row opens the entry it now shows. The
        // id becomes a string by concatenation with "".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + itemData.getId());
                IntentUtils.getIntents().Intent(getContext(), IMCDetailNewPageActivity.class, bundle);
            }
        });
    }
}
