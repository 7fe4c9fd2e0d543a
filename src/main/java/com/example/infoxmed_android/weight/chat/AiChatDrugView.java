/*
 * Builds a chat-message card listing drug database results, showing at most three with a count
 * line and a more action. The constructor stores the list and the message and runs init once,
 * which returns early for a null or empty list. Otherwise init styles the views, trims the list to
 * three items, and hands them to an adapter. A tap on tv_more opens the more-list page with the
 * whole message and the keywords taken from its attachment.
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
import com.example.infoxmed_android.adapter.home.chat.AiChatDrugAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseDrugBean;

import java.util.List;
import java.util.Map;

public class AiChatDrugView extends FrameLayout {

    /**
     * When the list is longer than three, init replaces it with a three-item view, so afterwards
     * it holds only the rows on screen.
     */
    private List<WSResponseDrugBean> wsResponseDrugBeans;



    public AiChatDrugView(@NonNull Context context,  List<WSResponseDrugBean> wsResponseDrugBeans, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.messageBean = aiChartMessageBean;
        this.wsResponseDrugBeans = wsResponseDrugBeans;
        init();
    }


    /**
     * Set in the constructor before init runs; the more listener reads it at click time.
     */
    private AiChartMessageBean messageBean;
    private void init(){
        if (wsResponseDrugBeans==null||wsResponseDrugBeans.isEmpty()) {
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
        // More than three results shows a fixed text without a count; three or fewer embed it, so
        // 2 results show "2".
        tv_number.setText(wsResponseDrugBeans.size()>3? "已为您找到相关内容 来源：药品数据库" :"已为您检索"+wsResponseDrugBeans.size()+"条 来源：药品数据库");
        // Only tv_more is hidden here, not relativeLayoutMore, so the container keeps the
        // visibility its layout gives it.
        tv_more.setVisibility(wsResponseDrugBeans.size()>3?VISIBLE:GONE);
        if (wsResponseDrugBeans.size()>3) {
            // subList gives a view backed by the caller's list, not a copy; with 6 results, items
            // 0 to 2 remain.
            wsResponseDrugBeans = wsResponseDrugBeans.subList(0,3);

        }
        // The adapter is created with null data and gets the trimmed list right after setAdapter.
        AiChatDrugAdapter aiChatDrugAdapter = new AiChatDrugAdapter(getContext(), R.layout.item_ai_chat_drug, null);
        recyclerView.setAdapter(aiChatDrugAdapter);

        aiChatDrugAdapter.refreshAdapter(wsResponseDrugBeans);

        tv_more.setOnClickListener(new View.OnClickListener() {
            private String keywords;

            @Override
            public void onClick(View v) {
                // A message without an attachment makes the tap do nothing. A non-Map attachment
                // throws ClassCastException, and a missing "keywords" key yields an empty string.
                if (messageBean.getAttachment() != null) {
                    Map<String, Object> contentMapData = (Map<String, Object>) messageBean.getAttachment();
                     keywords = (String) contentMapData.getOrDefault("keywords", "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",messageBean);
                    bundle.putString("keyWords", keywords);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class,bundle);
                }

            }
        });
    }
}
