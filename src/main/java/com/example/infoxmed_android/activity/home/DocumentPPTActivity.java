/*
 * Shows a paged list of documents with a delete action on each row. getData builds a request from
 * pageNum and pageSize plus a fixed functionId. onLoadMore moves to the next page, and success
 * replaces the list for page 1 or appends rows for later pages. A successful delete and every
 * onResume reset to page 1 and reload. The first start therefore requests page 1 twice, once from
 * initData and once from onResume. A failed load-more steps pageNum back.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.DocumentPPTAdapter;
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

public class DocumentPPTActivity extends BaseActivity implements CustomRefreshRecyclerView.OnLoadMoreListener, MyView {

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private DocumentPPTAdapter documentPPTAdapter;
    private int mPosition;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * The page that the next getData call will request, counting from 1. It is only reset to 1
     * after a delete and in onResume.
     */
    private int pageNum = 1;                           // 翻页值
    private int pageSize = 10;
    /**
     * Set by onLoadMore. It is cleared only in the later-page branch of success and in error, and
     * it tells error whether a page has to be rolled back.
     */
    private boolean mLoadingMore;

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("文档记录")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        documentPPTAdapter = new DocumentPPTAdapter(this, null);
        mCustomRefreshRecyclerView.setAdapter(documentPPTAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));

        // The adapter passes the id of the row to delete. The reply is handled by the SuccessBean
        // branch of success.
        documentPPTAdapter.setListener(new DocumentPPTAdapter.onListener() {
            @Override
            public void OnDelListener(int id) {
                map.clear();
                map.put("id", id);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                presenter.getpost("infoxmed20/delZszxHistory", requestBody, SuccessBean.class);
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_documentation;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getData asks for the next page. For example, after
        // page 1 this sends pageNum 2.
        pageNum++;
        mLoadingMore = true;
        getData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof DocumentationBean) {
            List<DocumentationBean.DataBean> dataList = ((DocumentationBean) data).getData();
            // Page 1 replaces the adapter data. If it returns fewer than pageSize rows, load-more
            // is switched off, for example 7 rows against a page size of 10.
            if (pageNum == 1) {
                if (dataList == null || dataList.isEmpty()) {
                    mCustomRefreshRecyclerView.showEmptyView();
                } else {
                    documentPPTAdapter.setData(dataList);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    if (dataList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            } else {
                // The load-more indicator is stopped before the rows are checked, so it ends
                // whether or not rows came back.
                mCustomRefreshRecyclerView.finishLoadMore();
                mLoadingMore = false;
                // An empty later page only shows a toast. pageNum stays at the page that was asked
                // for.
                if (dataList == null || dataList.isEmpty()) {
                    ToastUtils.showShort("暂无更多");
                } else {
                    documentPPTAdapter.addData(dataList);
                }
            }
        } else if (data instanceof SuccessBean) {
            SuccessBean Bean = (SuccessBean) data;
            if (Bean.getCode() == 0) {
                // After a successful delete the list is requested again from page 1, so the
                // removed row disappears.
                pageNum = 1;
                getData();
            } else {
                ToastUtils.showShort(Bean.getMsg());
            }
        }
    }

    @Override
    public void error(String error) {
        // Only load-more failures roll back. A failure on page 1 only shows the error text.
        if (mLoadingMore) {
            mLoadingMore = false;
            // Undoes the increment made in onLoadMore. For example, if the request for page 3
            // fails, pageNum goes back to 2 and the next load-more asks for page 3 again.
            pageNum--;
            mCustomRefreshRecyclerView.finishLoadMore();
        }
        ToastUtils.showShort(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, right after initData, and on every return to the screen,
        // starting again from page 1.
        pageNum = 1;
        getData();
    }

    private void getData() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // A fixed functionId is added to every page request. The adapter and its delete endpoint
        // are otherwise set up the same way as in DocumentationActivity.
        map.put("functionId", 5538134);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.getpost("infoxmed20/getAllCanvasDocList", requestBody, DocumentationBean.class);
    }
}
