/*
 * Builds a chat-message card listing drug market results, showing at most three of them with a
 * count line and a more action. The constructor stores the list and the message and runs init
 * once; init does nothing for a null or empty list. Otherwise it trims the list to three items,
 * calls setType(1) on each shown item, and hands them to an adapter. A tap on tv_more opens the
 * more-list page with the message and the keywords from its attachment.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatDrugMarketAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseDrugMarketBean;

import java.util.List;
import java.util.Map;

public class AiChatDrugMarketView extends FrameLayout {

    /**
     * When the list is longer than three, init replaces it with a three-item view, so after init
     * it holds only the shown items.
     */
    List<WSResponseDrugMarketBean> wsResponseDrugMarketBeanList;


    public AiChatDrugMarketView(@NonNull Context context,List<WSResponseDrugMarketBean> wsResponseDrugMarketBeanList,AiChartMessageBean messageBean) {
        super(context);
        this.messageBean = messageBean;
        this.wsResponseDrugMarketBeanList = wsResponseDrugMarketBeanList;
        init();
    }


    /**
     * Assigned in the constructor before init runs; the more listener reads it on every click.
     */
    private AiChartMessageBean messageBean;
    private void init(){
        if (wsResponseDrugMarketBeanList==null||wsResponseDrugMarketBeanList.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress,this,true);
        TextView tv_number= (TextView) findViewById(R.id.tv_number);
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        TextView tv_more= (TextView) findViewById(R.id.tv_more);
        RelativeLayout relativeLayoutMore= (RelativeLayout) findViewById(R.id.relativeLayoutMore);
        tv_number.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_FFFFFF),0));
        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1,getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // More than three results shows a fixed text without a count; with 3 results the text
        // embeds "3".
        tv_number.setText(wsResponseDrugMarketBeanList.size()>3? "已为您找到相关内容 来源：NMPA" :"已为您检索"+wsResponseDrugMarketBeanList.size()+"条 来源：NMPA");
        // The whole more container is hidden at three or fewer results, so tv_more can only be
        // tapped above three.
        relativeLayoutMore.setVisibility(wsResponseDrugMarketBeanList.size()>3?VISIBLE:GONE);
        if (wsResponseDrugMarketBeanList.size()>3) {
            // subList returns a view backed by the caller's list, not a copy; with 7 results,
            // items 0 to 2 remain.
            wsResponseDrugMarketBeanList = wsResponseDrugMarketBeanList.subList(0,3);

        }
        // setType(1) is called on each shown bean before it reaches the adapter. These are the
        // same objects the caller passed in.
        for (int i = 0; i < wsResponseDrugMarketBeanList.size(); i++) {
            wsResponseDrugMarketBeanList.get(i).setType(1);
        }
        AiChatDrugMarketAdapter aiChatDrugMarketAdapter = new AiChatDrugMarketAdapter(getContext(), R.layout.item_ai_chat_drug_market, null);
        recyclerView.setAdapter(aiChatDrugMarketAdapter);
        aiChatDrugMarketAdapter.refreshAdapter(wsResponseDrugMarketBeanList);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without an attachment makes the tap do nothing. The attachment must be
                // a Map or the cast throws, and a missing "keywords" key sends an empty string
                // under "keyWords".
                if (messageBean.getAttachment() != null) {
                    Map<String, Object> contentMapData = (Map<String, Object>) messageBean.getAttachment();
                    String keywords = (String) contentMapData.getOrDefault("keywords", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWords", keywords);
                    bundle.putSerializable("data",messageBean);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class,bundle);
                }

            }
        });
    }
}
