/*
 * Shows a screen titled "临床顾问" with a back button and a vertical list backed by
 * ClinicalConsultantSourcesReferenceAdapter. The adapter is built with null data and initData
 * loads nothing, so what the list shows depends on how the adapter handles null.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ClinicalConsultantSourcesReferenceAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

public class ClinicalConsultantListActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_clinical_consultant_list;
    }

    @Override
    public void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("临床顾问").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The adapter gets null as its data, and nothing in this class supplies items later.
        ClinicalConsultantSourcesReferenceAdapter adapter = new ClinicalConsultantSourcesReferenceAdapter(this,null);
        recyclerView.setAdapter(adapter);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 添加分隔线
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_FFFFFF), ConvertUtils.dp2px(10)));

    }

    @Override
    public void initData() {

    }
}
