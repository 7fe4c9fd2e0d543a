/*
 * Renders a chat reply listing new-drug entries as a header, a vertical RecyclerView of at most
 * three items and a more footer. init stops early on a null or empty list and leaves the view with
 * no children. Otherwise it styles the header and footer and sets their text and visibility from
 * the full list size. It then trims the list, marks each kept entry with type 1 and hands the list
 * to AiChatNewDrugsWorldwidesAdapter. The more link passes the message bean and the keywords from
 * its attachment to a list page.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatNewDrugsWorldwidesAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNewDrugsWorldwide;

import java.util.List;
import java.util.Map;

public class AiChatNewDrugsWorldwidesView extends FrameLayout {
    /**
     * init replaces this with a subList when the list is longer than three, so afterwards it holds
     * at most three entries backed by the caller's list.
     */
    private List<WSResponseNewDrugsWorldwide> wsResponseNewDrugsWorldwides;
    private AiChartMessageBean aiChartMessageBean;

    public AiChatNewDrugsWorldwidesView(Context context, List<WSResponseNewDrugsWorldwide> wsResponseNewDrugsWorldwides, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.aiChartMessageBean=aiChartMessageBean;
        this.wsResponseNewDrugsWorldwides=wsResponseNewDrugsWorldwides;
        init();
    }

    private void init() {
        if (wsResponseNewDrugsWorldwides == null || wsResponseNewDrugsWorldwides.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress,this,true);
        TextView tvNumber=findViewById(R.id.tv_number);
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        TextView tvMore=findViewById(R.id.tv_more);
        RelativeLayout relativeLayoutMore=findViewById(R.id.relativeLayoutMore);
        // The header background has 14dp corners except one 4dp corner, a white fill and zero
        // border width.
        tvNumber.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_FFFFFF), 0));
        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),ConvertUtils.dp2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Adds 8dp spacing between items, drawn in the color_00FFFFFF resource.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL,getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // The header and footer read the full size, so they must run before the trim below. 5
        // entries show the line without a count plus the footer; 2 entries show the count and hide
        // the footer.
        tvNumber.setText(wsResponseNewDrugsWorldwides.size()>3?"已为您找到相关内容 来源：全球新药":"已为您检索"+wsResponseNewDrugsWorldwides.size()+"条  来源：全球新药");
        relativeLayoutMore.setVisibility(wsResponseNewDrugsWorldwides.size()>3?VISIBLE:GONE);
        if (wsResponseNewDrugsWorldwides.size()>3){
            wsResponseNewDrugsWorldwides=wsResponseNewDrugsWorldwides.subList(0,3);
        }
        for (int i=0;i<wsResponseNewDrugsWorldwides.size();i++){
            // The type is set on the same element objects the caller passed, not on copies.
            wsResponseNewDrugsWorldwides.get(i).setType(1);
        }
        // The adapter is created with null data; its rows arrive through refreshAdapter two lines
        // below.
        AiChatNewDrugsWorldwidesAdapter aiChatNewDrugsWorldwidesAdapter=new AiChatNewDrugsWorldwidesAdapter(getContext(),R.layout.item_ai_chat_new_drugs_world,null);
        recyclerView.setAdapter(aiChatNewDrugsWorldwidesAdapter);
        aiChatNewDrugsWorldwidesAdapter.refreshAdapter(wsResponseNewDrugsWorldwides);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an attachment the tap does nothing. The keywords default to an empty
                // string, and the whole message bean travels as a Serializable extra under data.
                if (aiChartMessageBean.getAttachment()!=null){
                    Map<String,String> attachment = (Map<String, String>) aiChartMessageBean.getAttachment();
                    String keywords=attachment.getOrDefault("keywords","");
                    Bundle bundle=new Bundle();
                    bundle.putString("keyWords",keywords);
                    bundle.putSerializable("data",aiChartMessageBean);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class,bundle);
                }
            }
        });
    }
}
