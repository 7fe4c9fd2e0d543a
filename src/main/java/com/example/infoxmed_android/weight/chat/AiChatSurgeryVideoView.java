/*
 * Lists surgery-video results from a chat reply with a header and a "more" link, taking its limits
 * from the message's isNew flag. In init, a null or empty list leaves the view uninflated. When
 * isNew is 1, up to five items are shown under a fixed source header. Otherwise up to three are
 * shown, and the header states the count when there are three or fewer. The link goes to the
 * all-videos activity when isNew is 1, and otherwise to the full-list activity with the
 * attachment's keywords and the message.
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
import com.example.infoxmed_android.activity.home.chat.AllSurgicalVideoActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatSurgeryVideoAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;

import java.util.List;
import java.util.Map;

public class AiChatSurgeryVideoView extends FrameLayout {

    private List<WSResponseSurgeryVideoBean> wsResponseSurgeryVideoBeanList;

    private AiChartMessageBean chatMessage;

    public AiChatSurgeryVideoView(Context context, List<WSResponseSurgeryVideoBean> wsResponseSurgeryVideoBeanList, AiChartMessageBean chatMessage) {
        super(context);
        this.chatMessage = chatMessage;
        this.wsResponseSurgeryVideoBeanList = wsResponseSurgeryVideoBeanList;
        init();
    }

    private void init() {
        if (wsResponseSurgeryVideoBeanList==null||wsResponseSurgeryVideoBeanList.isEmpty())return;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chat_surgery_video, this, true);
        TextView tvNumber =findViewById(R.id.tv_number);
        RecyclerView recyclerView =findViewById(R.id.recyclerView);
        TextView tvMore    =findViewById(R.id.tv_more);
        RelativeLayout relativeLayout    =findViewById(R.id.relativeLayoutMore);
        // White panel with 8dp rounded corners and a 1dp color_EAEAEA border for the
        // relativeLayoutMore area.
        relativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),getContext().getColor(R.color.color_FFFFFF),getContext().getColor(R.color.color_EAEAEA),ConvertUtils.dp2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1,getContext().getColor(R.color.color_00FFFFFF),ConvertUtils.dp2px(8)));

        // isNew为1时最多显示5条
        if (chatMessage.getIsNew()==1){
            // In this branch the header never includes the count.
            tvNumber.setText("来源：临床操作视频库");
            // Checked before trimming, so six items show the link and five do not.
            tvMore.setVisibility(wsResponseSurgeryVideoBeanList.size()>5?VISIBLE:GONE);
            if (wsResponseSurgeryVideoBeanList.size()>5){
                wsResponseSurgeryVideoBeanList = wsResponseSurgeryVideoBeanList.subList(0,5);
            }
        }else {
            tvMore.setVisibility(wsResponseSurgeryVideoBeanList.size()>3?VISIBLE:GONE);
            // Same rule with a threshold of three: four items hide the count and show the link,
            // while three items give a header stating 3.
            tvNumber.setText(wsResponseSurgeryVideoBeanList.size()>3?"已为您找到相关内容 来源：临床操作视频库":"已为您检索"+wsResponseSurgeryVideoBeanList.size()+"条" + "  来源：临床操作视频库");
            if (wsResponseSurgeryVideoBeanList.size()>3){
                wsResponseSurgeryVideoBeanList = wsResponseSurgeryVideoBeanList.subList(0,3);
            }
        }
        AiChatSurgeryVideoAdapter aiChatSurgeryVideoAdapter = new AiChatSurgeryVideoAdapter(getContext(), R.layout.item_ai_chat_surgery_video,null);
        recyclerView.setAdapter(aiChatSurgeryVideoAdapter);
        aiChatSurgeryVideoAdapter.refreshAdapter(wsResponseSurgeryVideoBeanList);
        tvMore.setOnClickListener(new OnClickListener() {
            // A field of the listener, so it keeps the keywords from the latest click.
            private String keyWords;

            @Override
            public void onClick(View v) {
                if (chatMessage.getIsNew()==1){
                    // A null bundle is passed, so no keywords or message reach this activity.
                    IntentUtils.getIntents().Intent(getContext(), AllSurgicalVideoActivity.class,null);
                }else {
                    //直接跳
                    if (chatMessage.getAttachment()!=null){
                        // getOrDefault yields an empty string when the keywords key is absent, so
                        // the bundle never gets null from a missing key.
                        keyWords = ((Map<String,String>)chatMessage.getAttachment()).getOrDefault("keywords","");
                        Bundle bundle = new Bundle();
                        bundle.putString("keyWords",keyWords);
                        bundle.putSerializable("data", chatMessage);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                    }
                }
            }
        });

    }
}
