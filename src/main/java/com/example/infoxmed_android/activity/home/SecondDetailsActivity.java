/*
 * Shows a paged list of detail items under one parent, first filling the list with items passed in
 * the launching intent and then replacing it with page 1 fetched from the server. `initData` and
 * `onLoadMore` both POST a JSON body of parentId, pageNum and pageSize through the presenter. The
 * presenter reports back through `success` or `error`. `success` replaces the list on page 1 and
 * appends on later pages. `error` rolls the page counter back so a failed load-more can be
 * retried.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SecondDetailsAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CgyyDetailListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SecondDetailsActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mRecyclerView;
    private TextView titleTextview;
    /**
     * One-based page number sent as pageNum. It is raised before each load-more request and
     * lowered again in `error` when a later page fails.
     */
    private int PAGE = 1;
    private int PAGE_COUNT = 10;
    private SecondDetailsAdapter secondDetailsAdapter;
    private String parentId;
    /**
     * Request parameters shared by every request. Each request overwrites the same three keys
     * rather than building a new map.
     */
    private HashMap<String, Object> map = new HashMap<>();

    private MyPresenterImpl presenter;
    private List<CgyyDetailListBean.DataBean> data;

    {
        presenter = new MyPresenterImpl(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_second_details;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        parentId = getIntent().getStringExtra("parentId");
        // Unchecked cast of the serialized list from the intent. The adapter shows it at once,
        // before any network response arrives.
        data = (List<CgyyDetailListBean.DataBean>) getIntent().getSerializableExtra("data");
        new TitleBuilder(this)
                .setTitleText(title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        titleTextview = findViewById(R.id.titleTextview);
        titleTextview.setText(name + ">>");
        mRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        // The loading placeholder and refresh spinner are cleared so the intent's items are
        // visible immediately; only load-more is wired to this activity.
        mRecyclerView.hideLoadDataView();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnLoadMoreListener(this);
        secondDetailsAdapter = new SecondDetailsAdapter(this, data);
        mRecyclerView.setAdapter(secondDetailsAdapter);

    }

    @Override
    public void initData() {
        // The body relies on parentId having been read in `initView`. With PAGE 1 and PAGE_COUNT
        // 10 it carries pageNum 1 and pageSize 10.
        map.put("parentId", parentId);
        map.put("pageNum", PAGE);
        map.put("pageSize", PAGE_COUNT);
        presenter.getpost("medtools/getNewCgyyDetailList", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , String.valueOf(new JSONObject(map))), CgyyDetailListBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof CgyyDetailListBean) {
            // The parameter is reused: after the type check it holds the bean's list, which is
            // also kept in the field.
            data = ((CgyyDetailListBean) data).getData();
            this.data = (List<CgyyDetailListBean.DataBean>) data;
            // Page 1 replaces whatever the adapter held, including the intent's items. An empty or
            // null page 1 switches to the empty view instead.
            if (PAGE == 1) {
                if (data != null && !((List) data).isEmpty()) {
                    secondDetailsAdapter.setData1((List<CgyyDetailListBean.DataBean>) data);
                    mRecyclerView.showRecyclerView();
                } else {
                    mRecyclerView.showEmptyView();
                }
            } else {
                if (data != null && !((List) data).isEmpty()) {
                    secondDetailsAdapter.addData1((List<CgyyDetailListBean.DataBean>) data);
                } else {
                    ToastUtils.showShort("暂无更多");
                }
                // Later pages always end the load-more footer, whether or not items were added.
                mRecyclerView.finishLoadMore();
            }
        }

    }

    @Override
    public void error(String errorMessage) {
        // A failed later page steps PAGE back; for example a failure on page 3 leaves PAGE at 2,
        // so the next scroll requests page 3 again. A failure on page 1 changes nothing.
        if (PAGE > 1) {
            PAGE--;
            mRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        PAGE++;
        map.put("parentId", parentId);
        map.put("pageNum", PAGE);
        map.put("pageSize", PAGE_COUNT);
        presenter.getpost("medtools/getNewCgyyDetailList", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , String.valueOf(new JSONObject(map))), CgyyDetailListBean.class);
    }

}
