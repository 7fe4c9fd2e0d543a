/*
 * Binds one chat row that shows an AI message's text and the literature attached to it, and lets
 * the user ask to change that selection. The static bind method styles the row and fills the text.
 * It then either previews the attachment in a nested list or shows the fallback label with the
 * list hidden. Tapping the modification view posts an EventBus event carrying the bound position
 * and a copy of the selection; the subscriber to that event code decides what happens next.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollegeShortVideoViewHolder extends RecyclerView.ViewHolder {

    LinearLayout linearlayout;
    TextView mTvSelection;
    TextView mTvModification;
    RecyclerView mRecyclerView;
    TextView mTvContent;
    /**
     * Shared by every instance of this holder. It holds the attachment of the most recently bound
     * message; each click listener uses the value captured when its row was bound.
     */
    private static  List<LiteratureBean.DataBean> dataBeanListSelec ;
    public CollegeShortVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        linearlayout = itemView.findViewById(R.id.linearlayout);
        mTvSelection = itemView.findViewById(R.id.tv_selection);
        mTvModification= itemView.findViewById(R.id.tv_modification);
        mRecyclerView= itemView.findViewById(R.id.recyclerView);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    /**
     * Called on every bind with a recycled holder. The position is captured into the click
     * listener, so the event reports the adapter position at bind time, not at click time.
     */
    public static void fromMsgBlankSpotLoadingLayout(CollegeShortVideoViewHolder holder, AiChartMessageBean message, int position) {

        // Gradient rounded background with three 14dp radii and one 4dp radius, rebuilt on each
        // bind.
        Drawable drawable = ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4), ContextCompat.getColor(holder.itemView.getContext(), R.color.color_0552D5),
                ContextCompat.getColor(holder.itemView.getContext(), R.color.color_478BFF), GradientDrawable.Orientation.LEFT_RIGHT);
        holder.linearlayout.setBackground(drawable);

        // The message content must be a String; the cast throws ClassCastException otherwise.
        String messageContent = (String) message.getContent();
        holder.mTvContent.setText(messageContent);
        if (message.getAttachment()!=null){
            // Unchecked cast: the attachment is assumed to be a list of LiteratureBean.DataBean,
            // and wrong element types only fail when the elements are used.
            dataBeanListSelec= (List<LiteratureBean.DataBean>) message.getAttachment();
            holder.mTvSelection.setText("我已选择"+dataBeanListSelec.size()+"篇");
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Holders are recycled, so the spacing decoration is added only on the first bind;
            // adding it on every bind would stack the gaps.
            if (holder.mRecyclerView.getItemDecorationCount()==0){
                holder.mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, holder.itemView.getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10)));
            }
            DocumentAdapter applyAdapter = new DocumentAdapter(holder.itemView.getContext(), R.layout.item_homeliterature,null,true);
            holder.mRecyclerView.setAdapter(applyAdapter);
            // Only the first document is previewed, but the label counts all of them. With 3
            // attached items the label shows 3 and the list shows 1 row.
            if (dataBeanListSelec.size()>1){
                applyAdapter.refreshAdapter(dataBeanListSelec.subList(0,1));
            }else {
                applyAdapter.refreshAdapter(dataBeanListSelec);
            }
        }else {
            // Cleared so that a row without an attachment captures null below instead of the
            // previous row's list.
            dataBeanListSelec = null;
            holder.mTvSelection.setText("系统选择文献");
            holder.mRecyclerView.setVisibility(View.GONE);
        }
        // Local snapshot for the listener, so a later bind of another row that overwrites the
        // static field does not change what this row's click sends.
        final List<LiteratureBean.DataBean> boundSelection = dataBeanListSelec;
        holder.mTvModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh ArrayList, so the receiver never gets the adapter's subList view or the
                // attachment list itself. It is empty when the row has no selection.
                List<LiteratureBean.DataBean> selectedLiterature = new ArrayList<>();
                if (boundSelection!=null&&!boundSelection.isEmpty()){
                     selectedLiterature.addAll(boundSelection);
                }

                EventMessageBean eventMessageBean = new EventMessageBean(position, EventBusCode.REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE);
                eventMessageBean.setObject(selectedLiterature);
                EventBus.getDefault().post(eventMessageBean);
            }
        });
    }
}
