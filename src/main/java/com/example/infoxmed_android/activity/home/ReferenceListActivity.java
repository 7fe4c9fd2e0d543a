/*
 * Lists the articles linked to a retraction or correction notice. The "data" extra is a serialized
 * list of RetractInfoBean.DataBean that is passed straight to ReferenceListAdapter for display.
 * The screen makes no network call, and initData has no work to do.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ReferenceListAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.RetractInfoBean;
import com.example.infoxmed_android.util.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤稿/更正关联文献：文献详情的撤稿提示有多篇关联文献时，列出 "data"（RetractInfoBean 的文献）。
 */
public class ReferenceListActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_reference_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        new TitleBuilder(this).setTitleText("关联文献")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Unchecked cast: the extra is assumed to be a List of DataBean, and a null or absent
        // extra becomes null here.
        List<RetractInfoBean.DataBean> list = (List<RetractInfoBean.DataBean>) getIntent().getSerializableExtra("data");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing list is replaced by an empty one so the adapter never receives null and the
        // screen shows no rows.
        recyclerView.setAdapter(new ReferenceListAdapter(this, list == null ? new ArrayList<RetractInfoBean.DataBean>() : list));
    }

    @Override
    public void initData() {

    }
}
