/*
 * Builds a chat-message card previewing ASCO conference results: a header, up to three items in a
 * vertical list, and a "more" row shown only when there are more than three. All of the setup
 * happens once, in init, called from the constructor. Tapping "more" reads keywords, year and
 * month from the message's attachment map and opens AiChaMoreListPagesActivity with them and the
 * message.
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
import com.example.infoxmed_android.adapter.home.chat.AiChatInternationalAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;

import java.util.List;
import java.util.Map;

public class AiChatInternationalView extends FrameLayout {
    /**
     * init may replace this with a subList view of its first three items, and that view is what
     * the adapter shows.
     */
    private List<WSResponseInternationalConferenceBean> wsResponseInternationalConferenceBeanList;
    private AiChartMessageBean messageBean;

    // 构造方法
    public AiChatInternationalView(@NonNull Context context, List<WSResponseInternationalConferenceBean> wsResponseInternationalConferenceBeanList,
                                   AiChartMessageBean aiChartMessageBeans) {
        super(context);
        this.messageBean = aiChartMessageBeans;
        this.wsResponseInternationalConferenceBeanList = wsResponseInternationalConferenceBeanList;
        init();
    }

    // 初始化方法
    private void init() {
        // A null or empty list leaves the view without children or a click listener.
        if (wsResponseInternationalConferenceBeanList == null || wsResponseInternationalConferenceBeanList.isEmpty()) {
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
        // For example, 5 items give "已为您找到相关内容 来源：ASCO会议", a visible more row and three rows
        // shown; 2 items give "已为您检索2条 来源：ASCO会议" and no more row.
        numberTv.setText(wsResponseInternationalConferenceBeanList.size() > 3 ?
                "已为您找到相关内容" + " 来源：" + "ASCO会议" :
                "已为您检索" + wsResponseInternationalConferenceBeanList.size() + "条" + " 来源：" + "ASCO会议");
        relativeLayout.setVisibility(wsResponseInternationalConferenceBeanList.size() > 3 ? View.VISIBLE : View.GONE);
        if (wsResponseInternationalConferenceBeanList.size() > 3) {
            // subList is backed by the caller's list, so no items are copied.
            wsResponseInternationalConferenceBeanList = wsResponseInternationalConferenceBeanList.subList(0, 3);
        }
        for (int i = 0; i < wsResponseInternationalConferenceBeanList.size(); i++) {
            // Every shown item gets types set to 1 before the adapter binds it; these are the
            // caller's bean objects, so the change is visible to the caller too.
            wsResponseInternationalConferenceBeanList.get(i).setTypes(1);
        }
        AiChatInternationalAdapter adapter = new AiChatInternationalAdapter(getContext(), R.layout.item_ai_chat_international, null);
        recyclerView.setAdapter(adapter);
        adapter.refreshAdapter(wsResponseInternationalConferenceBeanList);

        moreTv.setOnClickListener(new View.OnClickListener() {
            // These values are kept on the listener: year and month start as empty strings and
            // keep the last parsed value across taps, while keywords stays null if the attachment
            // has no such key.
            private String keywords;
            String year = "";
            String month = "";

            @Override
            public void onClick(View v) {
                // A null attachment makes the tap do nothing; a non-null one is treated as a map
                // with string keys.
                if (messageBean.getAttachment() != null) {
                    Map<String, Object> attachment = (Map<String, Object>) messageBean.getAttachment();

                    // 获取关键字
                    if (attachment.containsKey("keywords")) {
                        this.keywords = (String) attachment.get("keywords");
                    }

                    // 处理年份
                    if (attachment.containsKey("year")) {
                        // Both text and numeric years are accepted. A Double, which is how Gson
                        // yields untyped JSON numbers, is cut to its integer part, so 7.0 becomes
                        // "7"; any other type leaves year unchanged.
                        Object yearObj = attachment.get("year");
                        if (yearObj instanceof String) {
                            this.year = (String) yearObj; // 处理字符串形式
                        } else if (yearObj instanceof Double) {
                            this.year = String.valueOf(((Double) yearObj).intValue()); // 如果是 Double，转换为字符串
                        }
                    }

                    // 处理月份
                    if (attachment.containsKey("month")) {
                        // Month follows the same rules as year.
                        Object monthObj = attachment.get("month");
                        if (monthObj instanceof String) {
                            this.month = (String) monthObj; // 处理字符串形式
                        } else if (monthObj instanceof Double) {
                            this.month = String.valueOf(((Double) monthObj).intValue()); // 如果是 Double，转换为字符串
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWords", keywords);
                    // year and month are never null at this point, so String.valueOf passes them
                    // through unchanged.
                    bundle.putString("year", String.valueOf(year));
                    bundle.putString("month", String.valueOf(month));
                    // The whole message is also sent under "data", as in the news card, but no
                    // category is sent.
                    bundle.putSerializable("data", messageBean);

                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                }
            }
        });
    }
}
