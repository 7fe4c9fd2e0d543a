/*
 * Builds an AI chat card that lists drug results from an FDA source and shows a "more" row when
 * there are many. Everything is set up once in init, called from the constructor. A null or empty
 * list leaves the FrameLayout with no content. At most three items reach the adapter. The header
 * text and the "more" row depend on whether the full list has more than three items. Tapping
 * "more" opens AiChaMoreListPagesActivity with the message's keywords and the whole message.
 */
package com.example.infoxmed_android.weight;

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
import com.example.infoxmed_android.adapter.home.chat.AiChatMedicinesAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseMedicinesBean;

import java.util.List;
import java.util.Map;

/**
 * 创建一个药品库自定义View
 * <p>
 * 根据集合大小判断 是否展开查看
 */
public class AiChatMedicinesView extends FrameLayout {

    /**
     * After init this may hold a subList view of the caller's list, not a separate list.
     */
    List<WSResponseMedicinesBean> wsResponseMedicinesBeanList;

    private AiChartMessageBean message;

    public AiChatMedicinesView(@NonNull Context context, List<WSResponseMedicinesBean> wsResponseMedicinesBeanList, AiChartMessageBean message) {
        super(context);
        this.message = message;
        this.wsResponseMedicinesBeanList = wsResponseMedicinesBeanList;
        init();
    }

    private void init() {
        // Returns before inflating, so an empty result gives a view with no children and no
        // listeners.
        if (this.wsResponseMedicinesBeanList == null || this.wsResponseMedicinesBeanList.isEmpty())
            return;

        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);

        TextView tvNumber = findViewById(R.id.tv_number);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        TextView tvMore = findViewById(R.id.tv_more);

        RelativeLayout relativeLayoutMore = findViewById(R.id.relativeLayoutMore);

        tvNumber.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));

        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));

        // With more than three results the header shows a generic "found related content" text.
        // Otherwise it states the count: for 2 items it reads "已为您检索2条 来源：FDA库".
        tvNumber.setText(this.wsResponseMedicinesBeanList.size() > 3 ? "已为您找到相关内容 来源：FDA库" : "已为您检索" + this.wsResponseMedicinesBeanList.size() + "条 来源：FDA库");

        // The "more" row appears only when some results are hidden by the three-item cut below.
        relativeLayoutMore.setVisibility(this.wsResponseMedicinesBeanList.size() > 3 ? View.VISIBLE : View.GONE);

        if (this.wsResponseMedicinesBeanList.size() > 3)
            this.wsResponseMedicinesBeanList = this.wsResponseMedicinesBeanList.subList(0, 3);

        for (int i = 0; i < this.wsResponseMedicinesBeanList.size(); i++) {
            // The type flag is set on the shown items only, and because these are shared objects
            // the change is visible through the caller's list too.
            this.wsResponseMedicinesBeanList.get(i).setType(1);
        }

        // The adapter starts with null data, and refreshAdapter supplies the trimmed list right
        // after.
        AiChatMedicinesAdapter adapter = new AiChatMedicinesAdapter(getContext(), R.layout.item_ai_chat_medicines, null);
        recyclerView.setAdapter(adapter);

        adapter.refreshAdapter(wsResponseMedicinesBeanList);

        tvMore.setOnClickListener(new OnClickListener() {

            String keyWords;

            @Override
            public void onClick(View v) {
                // A message without an attachment makes the "more" tap do nothing.
                if (message.getAttachment() == null) return;
                // The attachment is cast to a Map of strings. A missing "keywords" entry yields an
                // empty string.
                keyWords = ((Map<String, String>) message.getAttachment()).getOrDefault("keywords", "");
                Bundle bundle = new Bundle();
                bundle.putString("keyWords", keyWords);
                // The whole message travels as a Serializable, so the next screen gets the full
                // message, not just the keywords.
                bundle.putSerializable("data", message);
                IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
            }

        });

    }

}
