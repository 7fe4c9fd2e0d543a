/*
 * Builds a chat-message card listing guideline results, showing at most three with a count line
 * and a more action. The constructor stores the list and the message, then runs init once; init
 * does nothing for a null or empty list. Otherwise it sets up the list view, trims the data to
 * three items, and passes it to an adapter with a true flag. A tap on tv_more opens the more-list
 * page with the message, keywords and department name taken from its attachment.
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
import com.example.infoxmed_android.adapter.home.chat.AiChatGuiDeAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseGuiDeBean;

import java.util.List;
import java.util.Map;

public class AiChatGuideView extends FrameLayout {

    /**
     * When the list is longer than three, init replaces it with a three-item view of the caller's
     * list.
     */
    List<WSResponseGuiDeBean> wsResponseGuiDeBeanList;
    private List<WSResponseGuiDeBean> wsResponseGuiDeBeanList1;



    public AiChatGuideView(@NonNull Context context,List<WSResponseGuiDeBean> wsResponseGuiDeBeanList, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.messageBean = aiChartMessageBean;
        this.wsResponseGuiDeBeanList = wsResponseGuiDeBeanList;
        init();
    }


    /**
     * Set in the constructor before init; the more listener reads its attachment on each click.
     */
    AiChartMessageBean messageBean ;
    private void init(){
        if (wsResponseGuiDeBeanList==null||wsResponseGuiDeBeanList.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress,this,true);
        TextView tv_number= (TextView) findViewById(R.id.tv_number);
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        TextView tv_more= (TextView) findViewById(R.id.tv_more);
        RelativeLayout relativeLayoutMore= (RelativeLayout) findViewById(R.id.relativeLayoutMore);
        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1,getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // The adapter is created with null data and filled by refreshAdapter below, once the list
        // has been trimmed.
        AiChatGuiDeAdapter aiChatMedicalAdapter = new AiChatGuiDeAdapter(getContext(), R.layout.layout_item_guide, null);
        recyclerView.setAdapter(aiChatMedicalAdapter);
        // More than three results shows a fixed text without a count; three or fewer embed the
        // count, e.g. 1 result shows "1".
        tv_number.setText(wsResponseGuiDeBeanList.size()>3? "已为您找到相关内容 来源：指南数据库" :"已为您检索"+wsResponseGuiDeBeanList.size()+"条 来源：指南数据库");
        // tv_more is shown only above three results, which is the only case where rows are cut
        // off.
        tv_more.setVisibility(wsResponseGuiDeBeanList.size()>3?VISIBLE:GONE);
        if (wsResponseGuiDeBeanList.size()>3) {
            // With 5 results, subList(0,3) keeps items 0 to 2 as a view backed by the original
            // list.
            wsResponseGuiDeBeanList = wsResponseGuiDeBeanList.subList(0,3);
        }
        // The trimmed list goes to the adapter together with a true flag.
        aiChatMedicalAdapter.refreshAdapter(wsResponseGuiDeBeanList,true);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without an attachment makes the tap do nothing. The attachment must be
                // a Map or the cast throws, and missing "keywords" or "departmentName" keys give
                // empty strings.
                if (messageBean.getAttachment() != null) {
                    Map<String, Object> contentMapData = (Map<String, Object>) messageBean.getAttachment();
                    String keywords = (String) contentMapData.getOrDefault("keywords", "");
                    String departmentName = (String) contentMapData.getOrDefault("departmentName", "");


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",messageBean);
                    bundle.putString("keyWords", keywords);
                    bundle.putString("departmentName", departmentName);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class,bundle);
                }

            }
        });
    }

}
