/*
 * Shows up to three research-progress results from a chat reply in a vertical list, with a header
 * line and a "more" link. All of the work happens in init, which the constructor calls. A null or
 * empty list leaves the view uninflated and blank. Otherwise the header text and the link's
 * visibility depend on whether more than three items arrived. The link opens the full-list
 * activity and passes it the keywords from the message attachment together with the message
 * itself.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatResearchProgressAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseResearchProgressBean;

import java.util.List;
import java.util.Map;

public class AiChatResearchProgressView extends FrameLayout {
    List<WSResponseResearchProgressBean> wsResponseResearchProgressBeanList;

    AiChartMessageBean chatMessage;

    public AiChatResearchProgressView(Context context,List<WSResponseResearchProgressBean> wsResponseResearchProgressBeanList,AiChartMessageBean chartMessageBean) {
        super(context);
        this.chatMessage =chartMessageBean;
        this.wsResponseResearchProgressBeanList = wsResponseResearchProgressBeanList;
        init();
    }

    private void init() {
        // Returns before inflating, so an empty result adds no child views.
        if (wsResponseResearchProgressBeanList==null||wsResponseResearchProgressBeanList.isEmpty())return;
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);
        TextView tvNumber =findViewById(R.id.tv_number);
        RecyclerView recyclerView =findViewById(R.id.recyclerView);
        TextView tvMore    =findViewById(R.id.tv_more);
        // White rounded background whose four corner arguments are 14dp, 14dp, 4dp and 14dp, so
        // one corner is tighter than the rest.
        tvNumber.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14),ConvertUtils.dp2px(14),ConvertUtils.dp2px(4)
                ,ConvertUtils.dp2px(14),getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_FFFFFF), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1,getContext().getColor(R.color.color_00FFFFFF),ConvertUtils.dp2px(8)));

        // Above three items the header leaves out the count; otherwise it states it, e.g. two
        // items give a header containing 2. The size is read before the trim below.
        tvNumber.setText(wsResponseResearchProgressBeanList.size()>3?"已为您找到相关内容 来源：国自然项目研究进展数据库":"已为您检索"+wsResponseResearchProgressBeanList.size()+"条"+" 来源：国自然项目研究进展数据库");
        tvMore.setVisibility(wsResponseResearchProgressBeanList.size()>3?VISIBLE:GONE);
        // Keeps the first three items; subList returns a view backed by the original list.
        if (wsResponseResearchProgressBeanList.size()>3){
            wsResponseResearchProgressBeanList = wsResponseResearchProgressBeanList.subList(0,3);
        }
        // The adapter starts with no data and receives the trimmed list through refreshAdapter.
        AiChatResearchProgressAdapter aiChatResearchProgressAdapter = new AiChatResearchProgressAdapter(getContext(), R.layout.item_ai_chat_research_progress,null);
        recyclerView.setAdapter(aiChatResearchProgressAdapter);
        aiChatResearchProgressAdapter.refreshAdapter(wsResponseResearchProgressBeanList);


        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    //直接跳
                    if (chatMessage.getAttachment()!=null){
                        // The attachment is cast to a string map; with no keywords entry the
                        // bundle gets null, and with no attachment the click does nothing.
                        String keyWords = ((Map<String,String>)chatMessage.getAttachment()).get("keywords");
                        Bundle bundle = new Bundle();
                        bundle.putString("keyWords",keyWords);
                        bundle.putSerializable("data", chatMessage);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                    }
            }
        });

    }

}
