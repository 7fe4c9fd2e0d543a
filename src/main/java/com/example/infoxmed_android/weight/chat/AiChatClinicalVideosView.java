/*
 * Shows up to three clinical-procedure videos in a vertical list, under a header that gives the
 * count and the source. When there are more than three results, it also shows a "more" row. init
 * runs once from the constructor and returns early for a null or empty list, leaving the view
 * empty. It reuses the ai_chat_research_progress layout and sets type 1 on each bean it shows
 * before passing them to ClinicalVideosAdapter. The "more" link opens AiChaMoreListPagesActivity
 * with the message and its keywords.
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
import com.example.infoxmed_android.adapter.home.chat.ClinicalVideosAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;

import java.util.List;
import java.util.Map;

public class AiChatClinicalVideosView extends FrameLayout {
    /**
     * After init this may be a subList view of the caller's list, holding at most three elements.
     */
    private List<WSResponseClinicalVideosBean> wsResponseClinicalVideosBeans;
    private AiChartMessageBean chartMessage;


    public AiChatClinicalVideosView(Context context, List<WSResponseClinicalVideosBean> wsResponseClinicalVideosBeans, AiChartMessageBean chartMessage) {
        super(context);
        this.chartMessage = chartMessage;
        this.wsResponseClinicalVideosBeans = wsResponseClinicalVideosBeans;

        init();
    }


    private void init() {
        if (wsResponseClinicalVideosBeans == null || wsResponseClinicalVideosBeans.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);

        TextView tvNumber = findViewById(R.id.tv_number);
        RecyclerView recyclerview = findViewById(R.id.recyclerView);
        TextView tvMore = findViewById(R.id.tv_more);
        RelativeLayout relativeLayoutMore = findViewById(R.id.relativeLayoutMore);


        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // More than three results gets a generic header; three or fewer states the exact count.
        tvNumber.setText(wsResponseClinicalVideosBeans.size() > 3 ? "已为您找到相关内容 来源：临床操作视频库" : "已为您检索" + wsResponseClinicalVideosBeans.size() + "条  来源：临床操作视频库");
        // The whole row, not only tvMore, is hidden for three or fewer results; the size is
        // checked before trimming.
        relativeLayoutMore.setVisibility(wsResponseClinicalVideosBeans.size() > 3 ? VISIBLE : GONE);
        if (wsResponseClinicalVideosBeans.size() > 3) {
            // subList is a view backed by the passed list, so the loop below works on the caller's
            // first three beans and leaves the rest untouched.
            wsResponseClinicalVideosBeans = wsResponseClinicalVideosBeans.subList(0, 3);
        }
        for (int i = 0; i < wsResponseClinicalVideosBeans.size(); i++) {
            // Only the beans that will be displayed get type 1, and this happens before they reach
            // the adapter.
            wsResponseClinicalVideosBeans.get(i).setType(1);
        }

        // The adapter is created without data and filled through refreshAdapter.
        ClinicalVideosAdapter adapter = new ClinicalVideosAdapter(getContext(), R.layout.item_ai_chat_video, null);
        recyclerview.setAdapter(adapter);
        adapter.refreshAdapter(wsResponseClinicalVideosBeans);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the message has no attachment; otherwise the attachment is
                // read as a Map.
                if (chartMessage.getAttachment() != null) {
                    // With no default, a missing "keywords" entry gives null here, and
                    // Bundle.putString stores that null as is.
                    String keyword = (String) ((Map<?, ?>) chartMessage.getAttachment()).get("keywords");
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWords", keyword);
                    bundle.putSerializable("data", chartMessage);

                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                }
            }
        });
    }
}
