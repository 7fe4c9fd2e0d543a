/*
 * Shows one of two lists passed as Serializable intent extras. A non-empty "list" is rendered by
 * AiMedicinePipelineAdapter under the key drug pipeline title, and a non-empty "sponsorList" by
 * AiCompetitorAdapter under the main competitors title. Both adapters receive the same rounded
 * white background with an 8dp radius. If both extras are non-empty, the second block runs last
 * and its title, layout manager and adapter replace the first's. If neither is, the list has no
 * adapter and no title is set. initData does nothing.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiCompetitorAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiMedicinePipelineAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class AiMedicinePipelineListActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_medicine_pipeline_list;
    }

    @Override
    public void initView() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        //重点药物管线
        List list = (List) getIntent().getSerializableExtra("list");
        // 主要竞争对手
        List sponsorList = (List) getIntent().getSerializableExtra("sponsorList");

        // One drawable instance is built here and passed to whichever adapter ends up installed.
        GradientDrawable bgRect = ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getColor(R.color.color_FFFFFF));

        if (list != null && !list.isEmpty()) {
            new TitleBuilder(this).setTitleText("重点药物管线").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            rvList.setLayoutManager(new LinearLayoutManager(this));
            //重点药物渠道样式
            rvList.setAdapter(new AiMedicinePipelineAdapter(this, list, bgRect));
        }
        // Running after the pipeline block, this branch wins whenever both lists are present.
        if (sponsorList != null && !sponsorList.isEmpty()) {
            new TitleBuilder(this).setTitleText("主要竞争对手").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            rvList.setLayoutManager(new LinearLayoutManager(this));
            //主要竞争对手样式
            rvList.setAdapter(new AiCompetitorAdapter(this, sponsorList, bgRect));
        }
    }

    @Override
    public void initData() {

    }
}
