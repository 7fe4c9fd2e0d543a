/*
 * Shows a paged list of saved canvas documents for one function id and lets the user delete them.
 * getData posts functionId, pageNum and pageSize from the shared map. success either replaces the
 * list for page 1 or appends later pages, and a SuccessBean from a delete reloads from page 1.
 * onResume resets to page 1 and reloads, so returning to the screen refreshes the list. pageNum is
 * shared state: onLoadMore raises it before the request, and error lowers it again when a later
 * page fails.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.PaperWritingDocumentationAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.DocumentationBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文档记录列表
 */
public class PaperWritingFolderActivity extends BaseActivity implements CustomRefreshRecyclerView.OnLoadMoreListener, MyView {

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private PaperWritingDocumentationAdapter mDocumentationAdapter;
    /**
     * Shared by getData and delete; each request clears it before filling it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * pageNum counts from 1, and each request asks for pageSize rows.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_paper_writing_folder;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("文档记录")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mDocumentationAdapter = new PaperWritingDocumentationAdapter(this, null);
        mCustomRefreshRecyclerView.setAdapter(mDocumentationAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10), true);
        mDocumentationAdapter.setListener(new PaperWritingDocumentationAdapter.onListener() {
            @Override
            public void OnDelListener(int id) {
                // Clearing matters here, because the map still holds the paging keys from getData;
                // after clearing, the delete body is only {"id":…}.
                map.clear();
                map.put("id", id);
                presenter.getpost("infoxmed20/delAllCanvasDoc", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
            }
        });
    }

    @Override
    public void initData() {
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof DocumentationBean) {
            DocumentationBean bean = (DocumentationBean) data;
            List<DocumentationBean.DataBean> datas = bean.getData();
            if (pageNum == 1) {
                if (datas != null && !datas.isEmpty()) {
                    mDocumentationAdapter.setData(datas);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // Fewer rows than pageSize means this is the last page. For example, 7 rows
                    // turn load-more off, while 10 rows leave it on.
                    if (datas.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    } else {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
                    }
                } else {
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // Later pages stop the loading indicator, then append the rows or show "暂无更多" when
                // the page is empty.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (datas != null && !datas.isEmpty()) {
                    mDocumentationAdapter.addData(datas);
                } else {
                    ToastUtils.showShort("暂无更多");
                }

            }
        } else if (data instanceof SuccessBean) {
            //删除
            SuccessBean bean = (SuccessBean) data;
            // A successful delete reloads the list from the first page.
            if (bean.getCode() == 0) {
                pageNum = 1;
                getData();
            } else {
                ToastUtils.showShort(bean.getMsg());
            }
        }

    }

    @Override
    public void error(String error) {
        // A failed load-more stops the indicator and steps pageNum back. For example, if page 3
        // fails pageNum returns to 2, so the next onLoadMore asks for page 3 again.
        if (pageNum > 1) {
            mCustomRefreshRecyclerView.finishLoadMore();
            pageNum--;
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, which reads it.
        pageNum++;
        getData();
    }

    private void getData() {
        // functionId comes from the intent, with a fixed default when the extra is absent.
        int functionId = getIntent().getIntExtra("functionId", 2131);
        map.clear();
        map.put("functionId", functionId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("infoxmed20/getAllCanvasDocList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), DocumentationBean.class);
    }
}
