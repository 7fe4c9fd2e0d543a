/*
 * Builds a chat-bubble view that lists conference-summary results attached to a chat message and
 * offers a link to a fuller list. The constructor stores the result list and the message, then
 * init inflates the layout, styles it, trims the list and hands it to an adapter. The message's
 * isNew flag decides the item cap (5 when it equals 1, otherwise 3), the header text, whether the
 * more row shows and which activity a tap on more opens. With a null or empty list nothing is
 * inflated and the view stays blank.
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
import com.example.infoxmed_android.activity.home.chat.AiChatAllASCOMeetingActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatConferenceSummaryAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

import java.util.List;
import java.util.Map;

public class AiChatConferenceSummaryView extends FrameLayout {
    /**
     * Result list as passed in; init may replace it with a shortened subList view of the same
     * list.
     */
    private List<WSResponseConferenceSummaryBean> wsResponseConferenceSummaryBeans;
    /**
     * Message supplying the isNew flag, the attachment read for keywords, and the object passed on
     * to the more-list screen.
     */
    private AiChartMessageBean chatMessage;

    public AiChatConferenceSummaryView(Context context, List<WSResponseConferenceSummaryBean> wsResponseConferenceSummaryBeans, AiChartMessageBean chatMessage) {
        super(context);
        this.chatMessage = chatMessage;
        this.wsResponseConferenceSummaryBeans = wsResponseConferenceSummaryBeans;
        init();
    }

    private void init() {
        // Returning before inflation leaves a FrameLayout with no children, so an empty result
        // takes no visible space beyond the view itself.
        if (wsResponseConferenceSummaryBeans == null || wsResponseConferenceSummaryBeans.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);
        TextView tv_number = findViewById(R.id.tv_number);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView tv_more = findViewById(R.id.tv_more);
        RelativeLayout relativeLayoutMore = findViewById(R.id.relativeLayoutMore);
        tv_number.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // New messages always show the more row, whatever the count, and keep a fixed header.
        if (chatMessage.getIsNew() == 1) {
            relativeLayoutMore.setVisibility(View.VISIBLE);
            tv_number.setText("来源：ASCO会议摘要");
            if (wsResponseConferenceSummaryBeans.size() > 5) {
                // subList returns a view backed by the caller's list, so the beans shown remain
                // the caller's objects.
                wsResponseConferenceSummaryBeans = wsResponseConferenceSummaryBeans.subList(0, 5);
            }
        } else {
            // Example: 7 items on an older message show the more row, the generic header and the
            // first 3; 2 items hide the row and put the count 2 into the header.
            relativeLayoutMore.setVisibility((wsResponseConferenceSummaryBeans.size() > 3) ? View.VISIBLE : View.GONE);
            tv_number.setText((wsResponseConferenceSummaryBeans.size() > 3) ? ("已为您找到相关内容 来源：ASCO会议摘要") : "已为您检索" + wsResponseConferenceSummaryBeans.size() + "条  来源：ASCO会议摘要");
            if (wsResponseConferenceSummaryBeans.size() > 3) {
                wsResponseConferenceSummaryBeans = wsResponseConferenceSummaryBeans.subList(0, 3);
            }
        }
        for (int i = 0; i < wsResponseConferenceSummaryBeans.size(); i++) {
            // Marks every shown bean with type 1; this changes the shared bean objects themselves,
            // not copies.
            wsResponseConferenceSummaryBeans.get(i).setType(1);
        }
        // The adapter starts with no data and receives the trimmed list through refreshAdapter.
        AiChatConferenceSummaryAdapter aiChatConferenceSummaryAdapter = new AiChatConferenceSummaryAdapter(getContext(), R.layout.item_ai_chat_conference_summary, null);
        recyclerView.setAdapter(aiChatConferenceSummaryAdapter);
        aiChatConferenceSummaryAdapter.refreshAdapter(wsResponseConferenceSummaryBeans);

        tv_more.setOnClickListener(new OnClickListener() {
            // Holds the keywords from the latest tap; it is reassigned before each use.
            String keyWords;

            @Override
            public void onClick(View v) {
                if (chatMessage.getIsNew() == 1) {
                    IntentUtils.getIntents().Intent(getContext(), AiChatAllASCOMeetingActivity.class, null);
                } else {
                    // On an older message with no attachment, a tap on more does nothing.
                    if(chatMessage.getAttachment()!=null){
                        // The attachment is cast to a string map; a keywords entry that is missing
                        // yields an empty string.
                        Map<String,String>attachDataMap =(Map<String,String>) chatMessage.getAttachment();
                        keyWords = attachDataMap.getOrDefault("keywords","");
                        Bundle bundle =new Bundle();
                        bundle.putString("keyWords",keyWords);
                        // The whole message is passed along, so the more-list screen receives the
                        // same object this view was built from.
                        bundle.putSerializable("data",chatMessage);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                    }


                }
            }
        });
    }
}
