/*
 * Lists the user's noted documents under two tabs, 文献 (category 0) and 指南 (category 1). The map
 * field is the shared request body: initData fills it with the current category, tab clicks
 * replace it, and onRestart sends it again. Every request goes to home/note/getNotedDocuments
 * through MyPresenterImpl, and success either fills the list or shows the empty view.
 */
package com.example.infoxmed_android.activity.college;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.NotedDocumentsAdapter;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.NotedDocumentsBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的笔记分类详情模块
 */
public class ClassificationActivity extends BaseActivity implements MyView, CategoryTabAdapter.onListener {
    private RecyclerView mHeadRecyclerView;
    private CategoryTabAdapter mHeadClassificationAdapter;
    private RecyclerView recyclerView;
    /**
     * JSON request body, for example {"category":0}. It is kept between calls so onRestart repeats
     * the last query.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * 0 for 文献 and 1 for 指南. It is passed to the list adapter with each result.
     */
    private int category = 0;
    private LinearLayout noDataLin;

    @Override
    public int intiLayout() {
        return R.layout.activity_classification;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("我的笔记")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        recyclerView = findViewById(R.id.rv_id);
        noDataLin = findViewById(R.id.noDataLin);

        mHeadRecyclerView = findViewById(R.id.head_recyclerView);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<String> mHeadClassificationList = new ArrayList<>();
        mHeadClassificationList.add("文献");
        mHeadClassificationList.add("指南");
        // The tab labels are fixed text, and OnListener maps them back to categories by that text.
        mHeadClassificationAdapter = new CategoryTabAdapter(this, mHeadClassificationList);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        mHeadClassificationAdapter.setListener(this);
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0,
                ContextCompat.getColor(this, R.color.color_FFFFFF), ConvertUtils.dp2px(10));

        mHeadRecyclerView.addItemDecoration(itemDecorationPowerful);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        // The first load always asks for category 0, because category starts at 0.
        map.put("category", category);
        presenter.getpost("home/note/getNotedDocuments", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map)), NotedDocumentsBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof NotedDocumentsBean) {
            NotedDocumentsBean notedDocumentsBean = (NotedDocumentsBean) data;
            // A 401 code closes the screen without showing anything.
            if (notedDocumentsBean.getCode() == 401) {
                finish();
            } else {
                List<NotedDocumentsBean.DataBean> dataBeanList = notedDocumentsBean.getData();
                // A null or empty list shows noDataLin and hides the list. Otherwise a new adapter
                // is built for each response.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    noDataLin.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    NotedDocumentsAdapter documentsAdapter = new NotedDocumentsAdapter(this, dataBeanList, category);
                    recyclerView.setAdapter(documentsAdapter);
                } else {
                    noDataLin.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void error(String error) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the same map when the user returns from another screen, so notes changed
        // elsewhere appear for the current tab.
        presenter.getpost("home/note/getNotedDocuments", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map)), NotedDocumentsBean.class);
    }

    @Override
    public void OnListener(String departmentName) {
        // The map is cleared first so only the new category is sent. Any label other than 文献
        // selects category 1.
        map.clear();
        if (departmentName.equals("文献")) {
            category = 0;
            map.put("category", 0);
        } else {
            category = 1;
            map.put("category", 1);
        }
        presenter.getpost("home/note/getNotedDocuments", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map)), NotedDocumentsBean.class);
    }
}
