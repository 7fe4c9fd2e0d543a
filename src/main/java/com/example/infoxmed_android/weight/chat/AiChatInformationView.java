/*
 * Builds a chat-message card that previews news results: it inflates a header, a vertical list and
 * a "more" row, trims the supplied list to a short preview and hands it to an adapter. All of the
 * setup happens once, in init, called from the constructor, and nothing is rebuilt if the list
 * changes later. Tapping "more" opens AiChaMoreListPagesActivity with the message, the first
 * item's category and the attachment's keywords.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.example.infoxmed_android.adapter.home.chat.AiChatInformationAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;

import java.util.List;
import java.util.Map;

public class AiChatInformationView extends FrameLayout {
    /**
     * Starts as the caller's list; init may replace it with a subList view of its first items, and
     * the click listener reads that trimmed list.
     */
    List<WSResponseInformationBean> wsResponseInformationBeanList;
    private AiChartMessageBean messageBean;

    /**
     * Both arguments are stored before init runs because init reads them.
     */
    public AiChatInformationView(@NonNull Context context, List<WSResponseInformationBean> wsResponseInformationBeanList,
                                 AiChartMessageBean aiChartMessageBeans) {
        super(context);
        this.messageBean = aiChartMessageBeans;
        this.wsResponseInformationBeanList = wsResponseInformationBeanList;
        init();
    }

    // 初始化方法
    private void init() {
        // With nothing to show, no layout is inflated, so the view has no children and no click
        // listener.
        if (wsResponseInformationBeanList == null || wsResponseInformationBeanList.isEmpty()) {
            return;
        }
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);
        TextView numberTv = findViewById(R.id.tv_number);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView moreTv = findViewById(R.id.tv_more);
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayoutMore);
        Drawable numberBgDrawable = ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_FFFFFF),
                0
        );
        numberTv.setBackground(numberBgDrawable);
        Drawable moreBgDrawable = ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)
        );
        relativeLayout.setBackground(moreBgDrawable);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // An isNew value of 1 selects a fixed source label and a preview of up to five items; any
        // other value uses a count label and up to three items. For example, 7 items with isNew 1
        // show 5 rows plus the more row, while 2 items otherwise show "已为您检索2条 来源：资讯" with the
        // more row hidden.
        if (messageBean.getIsNew() == 1) {
            numberTv.setText("来源：资讯");
            relativeLayout.setVisibility(wsResponseInformationBeanList.size() > 5 ? View.VISIBLE : View.GONE);

            if (wsResponseInformationBeanList.size() > 5) {
                // subList is a view backed by the caller's list, so the rows shown are the same
                // objects the caller holds.
                wsResponseInformationBeanList = wsResponseInformationBeanList.subList(0, 5);
            }
        } else {
            // Above three items the label omits the count; at three or fewer it states the exact
            // number.
            numberTv.setText(wsResponseInformationBeanList.size() > 3 ?
                    "已为您找到相关内容" + " 来源：" + "资讯" :
                    "已为您检索" + wsResponseInformationBeanList.size() + "条" + " 来源：" + "资讯");
            relativeLayout.setVisibility(wsResponseInformationBeanList.size() > 3 ? View.VISIBLE : View.GONE);

            if (wsResponseInformationBeanList.size() > 3) {
                wsResponseInformationBeanList = wsResponseInformationBeanList.subList(0, 3);
            }
        }
        // Every previewed item gets type 1 before the adapter sees it, and the change lands on the
        // shared bean objects.
        for (int i = 0; i < wsResponseInformationBeanList.size(); i++) {
            wsResponseInformationBeanList.get(i).setType(1);
        }
        // The adapter starts with no data and receives the trimmed list through refreshAdapter.
        AiChatInformationAdapter adapter = new AiChatInformationAdapter(getContext(), R.layout.item_ai_chat_information, null);
        recyclerView.setAdapter(adapter);
        adapter.refreshAdapter(wsResponseInformationBeanList);

        // keyWords and category are kept on the listener and are reassigned on every tap.
        moreTv.setOnClickListener(new View.OnClickListener() {
            String keyWords;
            int category;

            @Override
            public void onClick(View v) {

                if (wsResponseInformationBeanList == null || wsResponseInformationBeanList.isEmpty()) {
                    return;
                }
                // Only the first item's category is sent on, as a string; for example, category 2
                // becomes "2".
                this.category = wsResponseInformationBeanList.get(0).getCategory();
                Bundle bundle = new Bundle();
                // Only a Map attachment leads to navigation; any other attachment, including null,
                // makes the tap do nothing. A missing keywords key yields an empty string.
                if (messageBean.getAttachment() instanceof Map) {
                    this.keyWords = (String) ((Map) messageBean.getAttachment()).getOrDefault("keywords", "");
                    bundle.putSerializable("data", messageBean);
                    bundle.putString("category", String.valueOf(category));
                    bundle.putString("keyWords", keyWords);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                }

            }
        });

    }
}
